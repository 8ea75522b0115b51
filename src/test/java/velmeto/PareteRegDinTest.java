/*
 * Builds a layered wall as a .xls sheet in a temporary folder and reads it back with PareteRegDin.
 * It then multiplies the layer matrices and writes result sheets through MatriceRisultati. Each
 * end-to-end test reopens the file from disk, so its checks see only what was actually saved.
 * Other tests cover a short wall, purely resistive layers, a zero period, a row with an empty
 * type, opening the same file twice, inverting a NaN matrix, and painting the temperature chart.
 */
package velmeto;

import grafico.City;
import grafico.GraficoTemp;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.commons.math.complex.Complex;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class PareteRegDinTest {

    /**
     * Each test gets a fresh folder, and each calls writeWall at most once. That keeps newFile's
     * fixed name "parete.xls" from clashing with a file that already exists.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // name, type, s, lambda, c, rho, period: outside surface, brick, insulation, plaster, inside surface
    private static final Object[][] WALL = {
        {"Esterno", "r", 0, 25, 0, 0, 86400},
        {"Mattoni", "o", 0.2, 0.5, 1000, 2000, 86400},
        {"Isolante", "o", 0.05, 0.04, 1400, 30, 86400},
        {"Intonaco", "o", 0.02, 0.7, 1000, 1400, 86400},
        {"Interno", "r", 0, 7.7, 0, 0, 86400}};
    // 1 / (1/25 + 0.2/0.5 + 0.05/0.04 + 0.02/0.7 + 1/7.7)
    private static final double U = 1 / (0.04 + 0.4 + 1.25 + 0.02 / 0.7 + 1 / 7.7);

    /**
     * The header "Strato" goes in row 0, column 1, and each layer goes on the row after it. The
     * name and type sit in columns 1 and 2, and the five numbers in columns 3 to 7. The brick
     * layer, for example, lands in row 2.
     */
    private String writeWall(Object[][] rows) throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("Parete");
        sheet.createRow(0).createCell(1).setCellValue("Strato");
        for (int i = 0; i < rows.length; i++) {
            HSSFRow row = sheet.createRow(i + 1);
            row.createCell(1).setCellValue((String) rows[i][0]);
            row.createCell(2).setCellValue((String) rows[i][1]);
            // Array index c maps to column c+1, so the thickness goes to column 3 and the period
            // to column 7.
            for (int c = 2; c < 7; c++)
                row.createCell(c + 1).setCellValue(((Number) rows[i][c]).doubleValue());
        }
        File f = tmp.newFile("parete.xls");
        FileOutputStream out = new FileOutputStream(f);
        wb.write(out);
        out.close();
        return f.getAbsolutePath();
    }

    /**
     * A fresh workbook is read from the file so that assertions cannot pass on unsaved in-memory
     * state.
     */
    private static HSSFWorkbook reopen(String fileName) throws Exception {
        FileInputStream in = new FileInputStream(fileName);
        HSSFWorkbook wb = new HSSFWorkbook(in);
        in.close();
        return wb;
    }

    private static double cell(HSSFSheet sheet, int row, int col) {
        return sheet.getRow(row).getCell(col).getNumericCellValue();
    }

    /** WeltaDex, File > Apri. */
    @Test
    public void openWritesDirectMatrixSheet() throws Exception {
        String fileName = writeWall(WALL);
        PareteRegDin parete = new PareteRegDin();
        HSSFWorkbook wb = parete.wbReadExcelFile(fileName);
        MatriceStrato ms = parete.multiply();
        // a second product leaves the layers' matrices as they were
        assertEquals(ms.getZ12(), parete.multiply().getZ12());
        MatriceRisultati mr = new MatriceRisultati(ms.getZ11(), ms.getZ12(), ms.getZ21(), ms.getZ22());
        // The test expects the call to return 1. It passes the first layer's period and the wall's
        // U.
        assertEquals(1, mr.saveOnHSSFWorkbook(fileName, wb, "Esterno-Interno", parete.getVDati().elementAt(0).getP(), parete.getU()));

        HSSFSheet sheet = reopen(fileName).getSheet("Esterno-Interno");
        // Row 10, column 5 holds U. Summing the resistances gives 0.04 + 0.4 + 1.25 + 0.02857 +
        // 0.12987 ≈ 1.8484, so U ≈ 0.541.
        assertEquals(U, cell(sheet, 10, 5), 1e-5);
        assertEquals(mr.compF(U), cell(sheet, 11, 5), 1e-5);
        // the decrement factor of a massive wall is below 1
        assertTrue(cell(sheet, 11, 5) < 1);
        // Row 2, column 10 holds the modulus of Z12.
        assertEquals(mr.getZ12().abs(), cell(sheet, 2, 10), 1e-9);
    }

    /**
     * Mirrors the opening sequence. It writes the direct matrix to "Esterno-Interno" and its
     * inverse to "Interno-Esterno", both in the same file, and returns the inverse for the chart.
     */
    private MatriceRisultati apri(String fileName, PareteRegDin p) {
        HSSFWorkbook wb = p.wbReadExcelFile(fileName);
        MatriceStrato ms = p.multiply();
        MatriceRisultati mr = new MatriceRisultati(ms.getZ11(), ms.getZ12(), ms.getZ21(), ms.getZ22());
        mr.saveOnHSSFWorkbook(fileName, wb, "Esterno-Interno", p.getVDati().elementAt(0).getP(), p.getU());
        MatriceRisultati inv = mr.compInversa();
        inv.saveOnHSSFWorkbook(fileName, wb, "Interno-Esterno", p.getVDati().elementAt(0).getP(), p.getU());
        return inv;
    }

    /** VelmeTo, Apri. */
    @Test
    public void apriWritesMatrixAndInverse() throws Exception {
        String fileName = writeWall(WALL);
        apri(fileName, new PareteRegDin());

        HSSFWorkbook wb = reopen(fileName);
        HSSFSheet direct = wb.getSheet("Esterno-Interno");
        HSSFSheet inverse = wb.getSheet("Interno-Esterno");
        assertNotNull(direct);
        assertNotNull(inverse);
        // The values in row 3, columns 4 and 5 of the direct sheet must reappear in row 2, columns
        // 1 and 2 of the inverse sheet.
        assertEquals(cell(direct, 3, 4), cell(inverse, 2, 1), 1e-6);
        assertEquals(cell(direct, 3, 5), cell(inverse, 2, 2), 1e-6);
    }

    /**
     * Masking with 0xFFFFFF drops the alpha byte returned by getRGB, so only the red, green and
     * blue channels are compared.
     */
    private static int count(BufferedImage img, int rgb) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if ((img.getRGB(x, y) & 0xFFFFFF) == rgb)
                    n++;
        return n;
    }

    /** VelmeTo, Grafico tab. */
    @Test
    public void chartDrawsBothCurves() throws Exception {
        PareteRegDin p = new PareteRegDin();
        MatriceRisultati inv = apri(writeWall(WALL), p);
        GraficoTemp graf = new GraficoTemp(new City(), p, inv);
        graf.setSize(480, 240);
        BufferedImage img = new BufferedImage(480, 240, BufferedImage.TYPE_INT_RGB);
        graf.paint(img.getGraphics());
        // More than 100 pure red and more than 100 pure blue pixels show that both curves were
        // drawn.
        assertTrue(count(img, 0xFF0000) > 100);
        assertTrue(count(img, 0x0000FF) > 100);
    }

    @Test
    public void fewerThanThreeLayersGiveErrorMatrix() {
        PareteRegDin p = new PareteRegDin();
        p.addElement(new DatiStrato("a", 'r', 0f, 25f, 0f, 0f, 86400f));
        p.addElement(new DatiStrato("b", 'r', 0f, 7.7f, 0f, 0f, 86400f));
        // With only two layers, multiply returns a matrix whose name starts with "Errore" and
        // whose four entries are all zero.
        MatriceStrato ms = p.multiply();
        assertTrue(ms.getSNome().startsWith("Errore"));
        for (Complex z : new Complex[] {ms.getZ11(), ms.getZ12(), ms.getZ21(), ms.getZ22()})
            assertEquals(new Complex(0, 0), z);
    }

    @Test
    public void resistiveLayersGiveWallResistance() {
        PareteRegDin p = new PareteRegDin();
        p.addElement(new DatiStrato("a", 'r', 0f, 25f, 0f, 0f, 86400f));
        p.addElement(new DatiStrato("Intercapedine", 'r', 0.05f, 0.28f, 0f, 0f, 86400f));
        p.addElement(new DatiStrato("b", 'r', 0f, 7.7f, 0f, 0f, 86400f));
        // When every layer is resistive, the real part of Z12 must equal the wall's total
        // resistance with its sign flipped, which is −1/U.
        assertEquals(-1 / p.getU(), p.multiply().getZ12().getReal(), 1e-6);
    }

    @Test
    public void nonPositivePeriodGivesZeroLayerMatrix() {
        // A period of zero makes every entry of the layer matrix zero.
        DatiStrato d = new DatiStrato("Mattoni", 'o', 0.2f, 0.5f, 1000f, 2000f, 0f);
        for (Complex z : new Complex[] {d.getZ11(), d.getZ12(), d.getZ21(), d.getZ22()})
            assertEquals(new Complex(0, 0), z);
    }

    @Test
    public void rowWithEmptyTypeIsSkipped() throws Exception {
        // The clone copies only the outer array. Putting a new array into slot 2 changes the copy
        // and leaves WALL untouched.
        Object[][] rows = WALL.clone();
        // An empty type makes the reader skip the row. Four layers remain, and "Intonaco" moves up
        // to index 2.
        rows[2] = new Object[] {"Vuoto", "", 0.05, 0.04, 1400, 30, 86400};
        PareteRegDin p = new PareteRegDin();
        p.wbReadExcelFile(writeWall(rows));
        assertEquals(4, p.size());
        assertEquals("Intonaco", p.getVDati().elementAt(2).getSNome());
    }

    @Test
    public void openingTwiceReplacesSheets() throws Exception {
        String fileName = writeWall(WALL);
        apri(fileName, new PareteRegDin());
        apri(fileName, new PareteRegDin());
        // Three sheets means the input sheet plus the two result sheets. A second opening
        // therefore replaces the result sheets instead of adding more.
        assertEquals(3, reopen(fileName).getNumberOfSheets());
    }

    @Test
    public void inverseOfNaNMatrixIsNull() {
        Complex one = new Complex(1, 0);
        // One NaN entry is enough for compInversa to return null.
        assertNull(new MatriceRisultati(Complex.NaN, one, one, one).compInversa());
    }
}
