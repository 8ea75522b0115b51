package velmeto;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.apache.commons.math.complex.Complex;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/********************************************************************
* Classe che gestisce i dati della parete, legge il file excel sorgente
e calcola la matrice dei trasferimenti
********************************************************************/
public class PareteRegDin {

    /**
     * vDati and vMatrici are parallel: the matrix at index i is built from the data at index i.
     * addElement and clear are the only methods here that keep them in step.
     */
    Vector<DatiStrato> vDati = null;
	Vector<MatriceStrato> vMatrici = null;   //matrici di trasferimento dei singoli 
											//strati, non della parete (moltiplicate queste si ottiene la matrice di trasferimento della parete)
    
    
    /**
    *costruttore
    */
    public PareteRegDin() {
        
        vDati = new Vector<DatiStrato>();
		vMatrici = new Vector<MatriceStrato>();
        
    }

    /**
     * @return the vDati
     */
    public Vector<DatiStrato> getVDati() {
        return vDati;
    }

    /**
     * @param vDati the vDati to set
     */
    public void setVDati(Vector<DatiStrato> vDati) {
        this.vDati = vDati;
    }

	/**
     * @return the vMatrici
     */
    public Vector<MatriceStrato> getVMatrici() {
        return vMatrici;
    }

    /**
     * @param vMatrici the vMatrici to set
     */
    public void setVMatrici(Vector<MatriceStrato> vMatrici) {
        this.vMatrici = vMatrici;
    }

/**
    *Aggiunge un dato ad un vettore di dati e costruisce la matrice
    *@param dato dati del singolo strato; sono aggiunti in fondo, strato superiore: strato 0
    */
    public int addElement(DatiStrato dato)
    {
        
        // Returns 1 on success, or 0 if an Error is thrown while adding. Exceptions are not caught
        // here and reach the caller.
        try {
            vDati.addElement(dato);
            MatriceStrato matrice = new MatriceStrato(dato.getSNome(), dato.getZ11(), dato.getZ12(), dato.getZ21(), dato.getZ22());
            vMatrici.addElement(matrice);
            
        } catch (Error e) {
            System.out.println(e.toString());
            return 0;
        }
        return 1;
    }

    /**
    *resetta vDati e vMatrici
    *
    */
    public void clear()
    {
        vDati.clear();
        vMatrici.clear();
        
    }

    /**
    *
    *@return vDati.size()
    */
    public int size()
    {
        return vDati.size();
    }

    /**
    * Calcola la matrice di trasferimento moltiplicando le singole matrici costruite sui dati
    * del singolo strato
    * deve sempre fare almeno la moltiplicazione di tre matrici perchè la parete deve avere almeno tre strati
    */
    public MatriceStrato multiply()
    {
        // With fewer than three layers no product is formed; an all-zero matrix named as an error
        // is returned instead of an exception, so callers see zeros rather than a failure.
        int size = vDati.size();
        if(size<3)
            return new MatriceStrato("Errore: numStrati < 3", new Complex(0,0), new Complex(0,0), new Complex(0,0), new Complex(0,0));

        // The running product starts from the last layer and then takes each earlier layer in
        // turn, from size-2 down to 0. For three layers that is layer 2, then 1, then 0. Matrix
        // products do not commute, so reversing the loop changes the result.
        MatriceStrato mt = new MatriceStrato("Matrice di Trasferimento", vDati.elementAt(size-1).getZ11(), vDati.elementAt(size-1).getZ12(),
				vDati.elementAt(size-1).getZ21(), vDati.elementAt(size-1).getZ22());
		for(int j = size-2; j >= 0; j--)
		{
			// multiply overwrites its argument, so a copy keeps the layer's own matrix in vMatrici
			MatriceStrato m = vMatrici.elementAt(j);
			mt = mt.multiply(new MatriceStrato(m.getSNome(), m.getZ11(), m.getZ12(), m.getZ21(), m.getZ22()));
		}
            
        return mt;

    }

    /**
    *Calcola la trasmittanza della parete
    *@return trasmittanza della parete
    */
    public double getU()
    {
        // Needs at least one layer, since elementAt(0) throws on an empty list. The first and last
        // layers add only 1/getL(), while inner layers add getS()/getL(). Example: first getL 7.7,
        // one inner layer with s 0.2 and l 0.5, last getL 25. That gives 0.130 + 0.4 + 0.04 =
        // 0.570, so U ≈ 1.75.
        double dR = 1 / vDati.elementAt(0).getL(); //primo elemento

        //strati interni
        for(int j=1;j<=vDati.size()-2;j++)
            dR += vDati.elementAt(j).getS() / vDati.elementAt(j).getL();

        //elemento esterno
        dR += 1 / vDati.elementAt(vDati.size()-1).getL();

        return 1 / dR;
    }



    /**
    leggo un file excel per recuperare i dati
    */
    public int readExcelFile(String fileName)
    {
        // Any previously loaded layers are dropped before reading, so after a failed open the wall
        // is empty.
        this.clear();

		HSSFWorkbook wb = null;
        try{

              int numRows; // numero di righe da leggere
              
              int rowIndex = 1; // indice riga  (0 based)
              int colIndex = 0; // indice colonna (0 based)

              // Variabili per la lettura delle celle
              String sNome = "Strato";
              // These values live outside the row loop. An empty cell therefore keeps the value
              // from the previous row, or the initial defaults on the first data row.
              char t='a';
              double s=0, l=0, c=0, r=0, p=0;

              // Variabili per lettura file in entrata

              InputStream myxls;
              POIFSFileSystem fs;
              // wb variabile che rappresenta il foglio excel
              // sheet variabile che rappresenta una singola pagina del foglio excel

              //excel
              //Copmponenti delle Celle riga.cella
              HSSFRow row;
              HSSFCell cell;
              HSSFSheet sheet; // Oggetto per estrarre i dati



              myxls = new FileInputStream(fileName);
              fs = new POIFSFileSystem(myxls);
              wb = new HSSFWorkbook(fs);

              sheet = wb.getSheetAt(0);



                  // Parsing Excel
                  numRows = sheet.getLastRowNum(); // indice dell'ultima riga presente nel foglio


                  //parse Excel
                 for(rowIndex=1; rowIndex<=numRows; rowIndex++) {
                    // A missing row comes back null. The getCell call then throws, and the per-row
                    // catch prints "Riga vuota" and skips that row.
                    row = sheet.getRow(rowIndex); // riga
                    try{
                       // parse colonne
                       for(colIndex=1; colIndex<=7; colIndex++) {
                          cell = row.getCell(colIndex);
                          if(cell != null) {
                             switch(colIndex) {
                             case 1: // sNome
                                sNome = cell.getRichStringCellValue().toString();
                                break;
                             case 2:
                                // An empty string makes charAt(0) throw, and a cell of the wrong
                                // type also throws. Either way the whole row is skipped, not just
                                // the cell.
                                t=cell.getRichStringCellValue().getString().charAt(0);
                                break;
                             case 3:
                                s=cell.getNumericCellValue();
                                break;
                             case 4:
                                l=cell.getNumericCellValue();
                                break;
                             case 5:
                                c=cell.getNumericCellValue();
                                break;
                             case 6:
                                r=cell.getNumericCellValue();
                                break;
                             case 7:
                                p=cell.getNumericCellValue();
                                break;            
                             }
                          }
                       }
                       // Spreadsheet doubles are narrowed to float here.
                       DatiStrato ds = new DatiStrato(sNome,t,(float)s,(float)l,(float)c,(float)r,(float)p);
                       addElement(ds);
                    }//fine try chiusura righe eccezioni
                    catch(Exception e){
                       System.out.println("Riga vuota");
                    }
                 }

        }//chiusura primo try del blocco di scrittura

        catch (IOException e)
        {
            // IOException can only come from opening or parsing the file, before any row is read,
            // so no layers have been added.
            System.out.println(e.toString());
            return 0;
        }
        
		return 1;
    }
    
    
    /**
    *Read the excel file and return wb.
    *@param fileName the name of the excel file to read (absolute path)
    *@return wb if its ok, unless null
    */
    public HSSFWorkbook wbReadExcelFile(String fileName)
    {
        // Same parsing as readExcelFile. The opened workbook is returned so results can be written
        // back into it, or null on IOException.
        this.clear();
 
		HSSFWorkbook wb = null;
        try{

              int numRows; // numero di righe da leggere
              
              int rowIndex = 1; // indice riga  (0 based)
              int colIndex = 0; // indice colonna (0 based)

              // Variabili per la lettura delle celle
              String sNome = "Strato";
              char t='a';
              double s=0, l=0, c=0, r=0, p=0;

              // Variabili per lettura file in entrata

              InputStream myxls;
              POIFSFileSystem fs;
              // wb variabile che rappresenta il foglio excel
              // sheet variabile che rappresenta una singola pagina del foglio excel

              //excel
                  //Copmponenti delle Celle riga.cella
              HSSFRow row;
              HSSFCell cell;
              HSSFSheet sheet; // Oggetto per estrarre i dati



              myxls = new FileInputStream(fileName);
              fs = new POIFSFileSystem(myxls);
              wb = new HSSFWorkbook(fs);

              sheet = wb.getSheetAt(0);



                  // Parsing Excel
                  numRows = sheet.getLastRowNum(); // indice dell'ultima riga presente nel foglio


                  //parse Excel
                 for(rowIndex=1; rowIndex<=numRows; rowIndex++) {
                    row = sheet.getRow(rowIndex); // riga
                    try{
                       // parse colonne
                       for(colIndex=1; colIndex<=7; colIndex++) {
                          cell = row.getCell(colIndex);
                          if(cell != null) {
                             switch(colIndex) {
                             case 1: // sNome
                                sNome = cell.getRichStringCellValue().toString();
                                break;
                             case 2:
                                t=cell.getRichStringCellValue().getString().charAt(0);
                                break;
                             case 3:
                                s=cell.getNumericCellValue();
                                break;
                             case 4:
                                l=cell.getNumericCellValue();
                                break;
                             case 5:
                                c=cell.getNumericCellValue();
                                break;
                             case 6:
                                r=cell.getNumericCellValue();
                                break;
                             case 7:
                                p=cell.getNumericCellValue();
                                break;

                             }
                          }
                       }
                       DatiStrato ds = new DatiStrato(sNome,t,(float)s,(float)l,(float)c,(float)r,(float)p);
                       addElement(ds);
                    }//fine try chiusura righe eccezioni
                    catch(Exception e){
                       System.out.println("Riga vuota");
                    }
                 }

        }//chiusura primo try del blocco di scrittura

        catch (IOException e)
        {
            System.out.println(e.toString());
            return null;
        }
        
		return wb;
    }
    

    /**
     * Ritorna lo spessore della parete
     */
    public double getSpessore()
    {
        // Sums getS() over every layer, including the first and last. Returns 0 when there are no
        // layers.
        double s=0;

        for(int j=0; j < vDati.size(); j++)
            s += vDati.elementAt(j).getS();

        return s;
    }

}
