/*
 * Shows a modal, non-resizable "about" dialog with the application title, version label, version
 * and description. All of these strings, and the window title, come from the Swing Application
 * Framework resource map for this class. The close button gets its action from the framework's
 * action map, where it is bound to closeAboutBox, which disposes the dialog just as the window's
 * own close control does.
 */
package weltadex;

import org.jdesktop.application.Action;

/**
 * Finestra "Informazioni": titolo, versione e descrizione dell'applicazione.
 */
public class WeltaDexAboutBox extends javax.swing.JDialog {

    public WeltaDexAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
        // This must follow initComponents, because closeButton is null until then. Once set,
        // pressing Enter anywhere in the dialog fires the close action.
        getRootPane().setDefaultButton(closeButton);
    }

    @Action public void closeAboutBox() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        javax.swing.JLabel appTitleLabel = new javax.swing.JLabel();
        javax.swing.JLabel versionLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVersionLabel = new javax.swing.JLabel();
        javax.swing.JLabel appDescLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Every text shown below is looked up by key in this class's resource map, so changing
        // what the dialog says means editing the resources, not this code.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(weltadex.WeltaDexApp.class).getContext().getResourceMap(WeltaDexAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setModal(true);
        setName("aboutBox"); // NOI18N
        setResizable(false);

        // The action map is bound to this instance, so the close action disposes this dialog and
        // not some other one.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(weltadex.WeltaDexApp.class).getContext().getActionMap(WeltaDexAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        // The title keeps its current style with bold added and grows by four points; a 12-point
        // label font becomes 16 points.
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | java.awt.Font.BOLD, appTitleLabel.getFont().getSize()+4));
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        versionLabel.setFont(versionLabel.getFont().deriveFont(versionLabel.getFont().getStyle() | java.awt.Font.BOLD));
        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        appVersionLabel.setText(resourceMap.getString("Application.version")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the labels are pinned to the left edge and the close button to the right.
        // The description starts at 300 pixels and may stretch to fill any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(appTitleLabel, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(appDescLabel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(versionLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(appVersionLabel))
                    .addComponent(closeButton))
                .addContainerGap())
        );
        // Vertically, the components stack as title, description, version row and button. The gap
        // above the button prefers 19 pixels and may grow, which pushes the button to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(appDescLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(versionLabel)
                    .addComponent(appVersionLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                .addComponent(closeButton)
                .addContainerGap())
        );

        // Packing sizes the dialog to the layout's preferred sizes, and because resizing is turned
        // off this stays the final size.
        pack();
    }

    /**
     * Only the close button is kept as a field, since the constructor needs it after
     * initComponents; the labels stay local.
     */
    private javax.swing.JButton closeButton;
}
