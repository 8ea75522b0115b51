/*
 * Builds the main window of the desktop application: a read-only text area in a scroll pane, plus
 * File and Help menus whose items are bound to actions by method name. Opening an .xls file loads
 * the wall's layers into a PareteRegDin and multiplies their matrices into a MatriceStrato. Its
 * four elements are wrapped in a MatriceRisultati, whose results are handed to the workbook and
 * printed in the text area. The period passed to every time-dependent result is the one of the
 * wall's first layer.
 */
package weltadex;

import velmeto.MatriceRisultati;
import velmeto.MatriceStrato;
import velmeto.PareteRegDin;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame.
 */
public class WeltaDexView extends FrameView {

    public WeltaDexView(SingleFrameApplication app) {
        super(app);

        initComponents();

    }

    @Action
    public void showAboutBox() {
        // The about dialog is created once on first request and reused afterwards, centred on the
        // main frame.
        if (aboutBox == null) {
            JFrame mainFrame = WeltaDexApp.getApplication().getMainFrame();
            aboutBox = new WeltaDexAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        WeltaDexApp.getApplication().show(aboutBox);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        risTextArea = new javax.swing.JTextArea();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu fileMenu = new javax.swing.JMenu();
        openMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenu helpMenu = new javax.swing.JMenu();
        javax.swing.JMenuItem aboutMenuItem = new javax.swing.JMenuItem();

        mainPanel.setName("mainPanel"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Every key read from this resource map must exist in the WeltaDexView resources.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(weltadex.WeltaDexApp.class).getContext().getResourceMap(WeltaDexView.class);
        risTextArea.setBackground(resourceMap.getColor("risTextArea.background")); // NOI18N
        risTextArea.setColumns(20);
        risTextArea.setEditable(false);
        // The font is enlarged by two points over the text area's default size.
        risTextArea.setFont(risTextArea.getFont().deriveFont(risTextArea.getFont().getSize()+2f));
        risTextArea.setRows(5);
        risTextArea.setName("risTextArea"); // NOI18N
        jScrollPane1.setViewportView(risTextArea);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The scroll pane fills the panel in both directions, starting from 427 by 317 and free to
        // grow up to Short.MAX_VALUE.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE)
        );

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // The framework looks up actions by the names of @Action methods, so the keys openXLSFile
        // and showAboutBox must match the methods of this class. The quit action comes from the
        // application itself.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(weltadex.WeltaDexApp.class).getContext().getActionMap(WeltaDexView.class, this);
        openMenuItem.setAction(actionMap.get("openXLSFile")); // NOI18N
        // Ctrl+O triggers the same open action.
        openMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
        openMenuItem.setText(resourceMap.getString("openMenuItem.text")); // NOI18N
        openMenuItem.setName("openMenuItem"); // NOI18N
        fileMenu.add(openMenuItem);

        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        // Both calls hand the built panel and menu bar to the FrameView, which places them in the
        // main frame.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }

    @Action
    public void openXLSFile() {

        JFileChooser fc = new JFileChooser();
        XLSFilter xls = new XLSFilter();
        fc.setFileFilter(xls);
        // istanzio oggetto della classe PareteRegDin
        PareteRegDin parete = new PareteRegDin();


        int result = fc.showOpenDialog(mainPanel);
        // Cancelling or closing the dialog leaves the text area and any file untouched.
        if (result == JFileChooser.APPROVE_OPTION){

            String fileName = fc.getSelectedFile().getAbsolutePath();

            // lettura file Excel
            // metodo che carica nell'arrayVdati presente all'interno di PareteRegDin tutti
            // i dati dei singoli strati che costituiscono la parete
            HSSFWorkbook wb = parete.wbReadExcelFile(fileName);

            // calcolo matrice di trasferimento completa
            MatriceStrato ms = parete.multiply();
            MatriceRisultati mr = new MatriceRisultati(ms.getZ11(), ms.getZ12(), ms.getZ21(), ms.getZ22());

            // scritura degli elementi della M.delle parete sul file Excel
            mr.saveOnHSSFWorkbook(fileName, wb, "Esterno-Interno", parete.getVDati().elementAt(0).getP(), parete.getU());

            // scrittura degli elementi della M.delle parete JTextArea
            risTextArea.setText("");
            risTextArea.append("ELEMENTI DELLA MATRICE DI TRASFERIMENTO\n");
            writeTextArea(mr, parete.getU(), parete.getVDati().elementAt(0).getP());

            
        }
        

    }

    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea risTextArea;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem openMenuItem;

    /**
     * Stays null until the about box is first requested.
     */
    private javax.swing.JDialog aboutBox;

    /**
     * Appends, after the caller's heading, the four matrix elements with their moduli, then the
     * admittance on each side with its time shift. It then adds the periodic transmittance and its
     * shift, both areal heat capacities, the transmittance dU and the decrement factor computed
     * from it. Shifts are in seconds, and periodo is the layer period given by the caller.
     */
    private void writeTextArea(MatriceRisultati mr, double dU, float periodo) {

        risTextArea.append("Z11: "+     mr.getZ11AsString(3)+
                "\t\tModulo "+mr.getZ11().abs()+'\n');
        risTextArea.append("Z12: "+     mr.getZ12AsString(3)+
                "\t\tModulo "+mr.getZ12().abs()+'\n');
        risTextArea.append("Z21: "+     mr.getZ21AsString(3)+
                "\t\tModulo "+mr.getZ21().abs()+'\n');
        risTextArea.append("Z22: "+     mr.getZ22AsString(3)+
                "\t\tModulo "+mr.getZ22().abs()+'\n');
        
        risTextArea.append("\nAmmittanza termica Y11 (lato 1) [W/(m2 K)]: "+
                new Double(mr.compAmmTerIntAsDouble()).toString());
        // Each time shift is computed from the object returned by compAmmTerInt or compAmmTerExt,
        // not from its double form.
        risTextArea.append("\nSfasamento [s]: "+ mr.compTimeShiftAdmittance(mr.compAmmTerInt(),periodo));
        
        risTextArea.append("\nAmmittanza termica Y22 (lato 2) [W/(m2 K)]: "+
                new Double(mr.compAmmTerExtAsDouble()).toString());
        risTextArea.append("\nSfasamento [s]: "+ mr.compTimeShiftAdmittance(mr.compAmmTerExt(),periodo));

        risTextArea.append("\nTermotrasmittanza periodica Y12 [W/(m2 K)]: ");
        risTextArea.append(new Double(mr.compPtt()).toString());
        risTextArea.append("\nSfasamento [s]: "+mr.compPttTimeShift(periodo));
        
        risTextArea.append("\nCapacità termica aerea lato 1 [J/(m2 K)]: ");
        risTextArea.append(new Double(mr.compIntAeralCap(periodo)).toString());
        risTextArea.append("\nCapacità termica aerea lato 2 [J/(m2 K)]: ");
        risTextArea.append(new Double(mr.compExtAeralCap(periodo)).toString());
        risTextArea.append("\nTermotrasmittanza della parete [W/(m2 K)]: ");
        risTextArea.append(new Double(dU).toString());
        risTextArea.append("\nFatore di decremento: ");
        risTextArea.append(new Double(mr.compF(dU)).toString());
     }

}
