/*
 * Holds a city's code, name, maximum summer temperature teta and daily swing deltaTeta, taken from
 * the Milano defaults, from the constructor arguments, or from a matching row of a
 * semicolon-separated file read by loadSigla. FattDistTemp maps an hour to a factor between 0 and
 * 1 on a 24-hour cosine, and compTempEstivaMax subtracts that fraction of deltaTeta from teta to
 * give the hour's temperature.
 */
package grafico;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class City {

    private String sigla=null;
    private String loc = null;
    private double teta=0;
    private double deltaTeta = 0;


    public City(){
        sigla = "MI";
        loc = "Milano";
        this.teta = 31.9;
        this.deltaTeta = 12;
    }
    

    public   City(String s, String l, double t, double dt){
        this.sigla = s;
        this.loc = l;
        this.teta = t;
        this.deltaTeta = dt;
    }

    public double getTeta(){
        // An empty name yields 0 here. A null name, possible through the four-argument
        // constructor, makes compareTo throw NullPointerException.
        if (loc.compareTo("") == 0)
            return 0;
        else
            return teta;
    }

    public double getDelta(){
        if (loc.compareTo("") == 0)
            return 0;
        else
            return deltaTeta;
    }


    public void loadSigla(String sigla) throws Exception {

        FileReader fr = null;

        try{
            // The file is opened relative to the working directory. When it is absent, the error
            // is rethrown as a plain Exception.
            fr = new FileReader("ProspettoXIV.csv");
        } catch (FileNotFoundException e){
            System.out.println("Data.txt non esiste");
            e.printStackTrace();
            throw new Exception("Data.txt non trovato");
        }
        BufferedReader br = new BufferedReader(fr);

        try{
            String line = null;
            String s = null;
            String aCol = null;
            int firstIndex = 0;
            int lastIndex = 0;

            // Every row is scanned, so when several rows carry the same code the last one wins.
            // With no match, the fields keep their earlier values.
            while ((line = br.readLine()) != null){
                firstIndex = 0;
                // A row with no semicolon gives -1 here, and substring then throws
                // StringIndexOutOfBoundsException, which is not caught.
                lastIndex = line.indexOf(';');
                s = line.substring(firstIndex, lastIndex);
                // se ho letto il dato cercato, lo carico
                if (sigla.compareTo(s) == 0){
                    this.sigla = s;

                    firstIndex = lastIndex+1;
                    lastIndex = line.indexOf(';', firstIndex);
                    loc = line.substring(firstIndex, lastIndex);

                    firstIndex = lastIndex + 1;
                    lastIndex = line.indexOf(';', firstIndex);
                    aCol = line.substring(firstIndex, lastIndex);

                    firstIndex = lastIndex + 1;
                    lastIndex = line.indexOf(';', firstIndex);
                    this.teta = Double.parseDouble(line.substring(firstIndex, lastIndex));

                    firstIndex = lastIndex + 1;
                    // The last column runs to the end of the row, so it needs no trailing
                    // semicolon. A non-numeric value throws NumberFormatException.
                    lastIndex = line.length();
                    this.deltaTeta = Double.parseDouble(line.substring(firstIndex,lastIndex ));
               }// if compare (sigla, s)==0

            }//chiusura while sulle righe

        }catch (IOException e){
            e.printStackTrace();
        }finally{
            br.close();
            fr.close();
        }

    }

    /**
     * Equals 0.5*(sin(pi*ora/12)+1), ranging from 0 to 1 over a 24-hour period. Example: ora 6
     * gives 1, ora 0 and ora 24 give 0.5, ora 18 gives 0.
     */
    public double FattDistTemp(double ora){
        double omega = Math.PI / 12.;
        double fi = - Math.PI / 2.0;
        return 0.5*(Math.cos(ora * omega + fi)+1);
    }

    /**
     * With the defaults, hour 6 gives 31.9-12 = 19.9 and hour 18 gives 31.9.
     */
    public double compTempEstivaMax(double ora){
        return teta - FattDistTemp(ora)*deltaTeta;
    }



}
