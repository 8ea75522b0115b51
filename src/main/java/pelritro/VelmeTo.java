/*
 * Shows a window whose toolbar button loads an .xls wall description and fills a text tab and a
 * chart tab with the results. The Apri action lets the user pick a file and reads its first sheet
 * into a new PareteRegDin, one layer per row. It then multiplies the layer matrices into the
 * wall's transfer matrix and computes the inverse. Both matrices are saved into the loaded
 * workbook, the inverse drives the chart, and writeTextArea prints the derived values of both. The
 * reading step must run before multiply and getU, because it clears and refills the layer list
 * they use.
 */
package pelritro;

import velmeto.MatriceRisultati;
import velmeto.MatriceStrato;
import velmeto.PareteRegDin;

import weltadex.XLSFilter;

import grafico.City;
import grafico.GraficoTemp;

import javax.swing.JFileChooser;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class VelmeTo extends javax.swing.JFrame {

    /**
     * Stays null until a file has been loaded, and is replaced on every later load.
     */
    private GraficoTemp graf=null;

    public VelmeTo() {
        initComponents();
    }

    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jbApri = new javax.swing.JButton();
        jbEsci = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        risTextArea = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        jToolBar1.setRollover(true);
        jToolBar1.setName("jToolBar1"); // NOI18N

        // The action map links the "Apri" key to the @Action method of the same name, and "quit"
        // is the application framework's built-in exit action.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(weltadex.WeltaDexApp.class).getContext().getActionMap(VelmeTo.class, this);
        jbApri.setAction(actionMap.get("Apri")); // NOI18N
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(weltadex.WeltaDexApp.class).getContext().getResourceMap(VelmeTo.class);
        jbApri.setText(resourceMap.getString("jbApri.text")); // NOI18N
        jbApri.setToolTipText(resourceMap.getString("jbApri.toolTipText")); // NOI18N
        jbApri.setFocusable(false);
        jbApri.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbApri.setName("jbApri"); // NOI18N
        jbApri.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jbApri);

        jbEsci.setAction(actionMap.get("quit")); // NOI18N
        jbEsci.setToolTipText(resourceMap.getString("jbEsci.toolTipText")); // NOI18N
        jbEsci.setFocusable(false);
        jbEsci.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbEsci.setName("jbEsci"); // NOI18N
        jbEsci.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jbEsci);

        jTabbedPane1.setBackground(resourceMap.getColor("jTabbedPane1.background")); // NOI18N
        jTabbedPane1.setName("jTabbedPane1"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        risTextArea.setBackground(resourceMap.getColor("risTextArea.background")); // NOI18N
        risTextArea.setColumns(20);
        risTextArea.setRows(5);
        risTextArea.setName("risTextArea"); // NOI18N
        jScrollPane1.setViewportView(risTextArea);

        jTabbedPane1.addTab(resourceMap.getString("jScrollPane1.TabConstraints.tabTitle"), jScrollPane1); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the toolbar keeps its preferred width of 318 and a trailing gap takes any
        // extra width, while the tabbed pane stretches across the whole frame.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 318, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(294, Short.MAX_VALUE))
            .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE)
        );
        // Vertically the toolbar stays 25 high and the tabbed pane below it takes all remaining
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE))
        );

        jTabbedPane1.getAccessibleContext().setAccessibleName(resourceMap.getString("jTabbedPane1.AccessibleContext.accessibleName")); // NOI18N

        pack();
    }


    public static void main(String args[]) {
        // The frame is built and shown on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new VelmeTo().setVisible(true);
            }
        });
    }

    /**
     * Bound to the toolbar button through the "Apri" action key.
     */
    @org.jdesktop.application.Action
    public void Apri() {

        JFileChooser fc = new JFileChooser();
        XLSFilter xls = new XLSFilter();
        fc.setFileFilter(xls);

        // A new instance per load, so layers from a previous file never mix with the new ones.
        PareteRegDin p = new PareteRegDin();


        int returnVal = fc.showOpenDialog(this);

        // Cancelling the dialog leaves the window unchanged.
        if (returnVal == JFileChooser.APPROVE_OPTION) {

            String fileName=fc.getSelectedFile().getAbsolutePath();
            //calcolo
            
            HSSFWorkbook wb=p.wbReadExcelFile(fileName);
            // With fewer than three layers read, multiply returns an all-zero matrix instead of
            // failing. Otherwise it starts from the last row's matrix and folds in each earlier
            // layer down to layer 0.
            MatriceStrato ms=p.multiply();
            MatriceRisultati mr=new MatriceRisultati(ms.getZ11(), ms.getZ12(), ms.getZ21(), ms.getZ22());
            // The period is taken from column 7 of the first layer read, so at least one row must
            // have been read. getU sums 1/L of the first row, s/L of each inner row and 1/L of the
            // last row, then inverts the total. For example, L=8, then s=0.2 with L=0.5, then L=25
            // gives R=0.565 and U≈1.77.
            mr.saveOnHSSFWorkbook(fileName, wb,"Esterno-Interno",p.getVDati().elementAt(0).getP(),p.getU());

            // The inverse is saved under the label for the opposite direction of heat flow.
            MatriceRisultati inv=mr.compInversa();
            inv.saveOnHSSFWorkbook(fileName, wb, "Interno-Esterno",p.getVDati().elementAt(0).getP(),p.getU());
            
            //creo il grafico

            City milano = new City();
            // The chart is built from the inverse matrix, not the direct one.
            graf=new GraficoTemp(milano,p,inv);

            //aggiungo il grafico al jTabbedPane1
            
            for(int j=0;j<jTabbedPane1.getTabCount();j++)
            {
                // Drops the chart tab left by an earlier load, so the new chart does not sit
                // beside the old one.
                if(jTabbedPane1.getTitleAt(j).compareTo("Grafico") == 0)//rimuove se già presente il grafico
                    jTabbedPane1.remove(j);
            }
            
            // This title must match the string compared above, or old charts would pile up.
            jTabbedPane1.add("Grafico",graf);
            

            //scrivo i risultati della matrice e della sua inversa
            risTextArea.setText("");
            // The text is rebuilt from scratch, with the direct matrix followed by its inverse.
            risTextArea.append("ELEMENTI DELLA MATRICE DI TRASFERIMENTO\n");
            
            writeTextArea(mr, p.getU(),p.getVDati().elementAt(0).getP());
            
            risTextArea.append("\n\nINVERSA DELLA MATRICE DI TRASFERIMENTO\n");
            
            writeTextArea(inv, p.getU(),p.getVDati().elementAt(0).getP());
            
        }

    }

    /**
     * Appends to the text area and never clears it. dU is the steady wall transmittance from getU,
     * and periodo is the first layer's column 7 value, which the time shifts and areal capacities
     * depend on.
     */
    private void writeTextArea(MatriceRisultati mr, double dU, float periodo)
    {
            // Each element is printed with the argument 3 passed to its string form, followed by
            // its abs() modulus.
            risTextArea.append("Z11: " + mr.getZ11AsString(3) + "\t\tModulo " + mr.getZ11().abs() + '\n');
            risTextArea.append("Z12: " + mr.getZ12AsString(3) + "\t\tModulo " + mr.getZ12().abs() + '\n');
            risTextArea.append("Z21: " + mr.getZ21AsString(3) + "\t\tModulo " + mr.getZ21().abs() + '\n');
            risTextArea.append("Z22: " + mr.getZ22AsString(3) + "\t\tModulo " + mr.getZ22().abs() + '\n');


            // Admittance and time shift are printed for side 1 and then for side 2.
            risTextArea.append("\nAmmittanza termica Y11 (lato 1) [W/(m2 K)]: "+new Double(mr.compAmmTerIntAsDouble()).toString());
            risTextArea.append("\nSfasamento [s]: " + mr.compTimeShiftAdmittance(mr.compAmmTerInt(),periodo));

            risTextArea.append("\nAmmittanza termica Y22 (lato 2) [W/(m2 K)]: "+new Double(mr.compAmmTerExtAsDouble()).toString());
            risTextArea.append("\nSfasamento [s]: " + mr.compTimeShiftAdmittance(mr.compAmmTerExt(),periodo));
            
            // The periodic transmittance and its shift in seconds for the same period.
            risTextArea.append("\nTermotrasmittanza periodica Y12 [W/(m2 K)]: ");
            risTextArea.append((new Double(mr.compPtt())).toString());
            risTextArea.append("\nSfasamento [s]: "+mr.compPttTimeShift(periodo));
            
            risTextArea.append("\nCapacità termica aerea lato 1 [J/(m2 K)]: ");
            risTextArea.append((new Double(mr.compIntAeralCap(periodo))).toString());
            
            risTextArea.append("\nCapacità termica aerea lato 2 [J/(m2 K)]: ");
            risTextArea.append((new Double(mr.compExtAeralCap(periodo))).toString());
            
            risTextArea.append("\nTermotrasmittanza della parete [W/(m2 K)]: ");
            risTextArea.append((new Double(dU)).toString());
            
            // The decrement factor is derived from the matrix together with the steady
            // transmittance dU.
            risTextArea.append("\nFatore di decremento: ");
            risTextArea.append((new Double(mr.compF(dU))).toString());
            
    }

// Variables declaration - do not modify
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton jbApri;
    private javax.swing.JButton jbEsci;
    private javax.swing.JTextArea risTextArea;
// End of variables declaration
}
