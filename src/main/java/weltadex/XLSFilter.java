package weltadex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro del JFileChooser: mostra le cartelle e i file Excel .xls.
 */
public class XLSFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".xls");
    }

    @Override
    public String getDescription() {
        return "File Excel (*.xls)";
    }
}
