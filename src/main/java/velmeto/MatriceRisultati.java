package velmeto;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;

import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.complex.ComplexFormat;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** Class that contains transfer matrix 
* and models a matrix of results, taken from the transfer matrix.
*
* @see org.apache.commons.math.complex.Complex
* @see org.apache.poi.hssf.usermodel.HSSFWorkbook
*/
public class MatriceRisultati {

/**
 * Elements are stored as given; the constructor and setters do no checks, so a null shows up only
 * when a computation uses it.
 */
private Complex cZ11 = null;
private Complex cZ12 = null;
private Complex cZ21 = null;
private Complex cZ22 = null;

/** Constructor.
*
*/

public MatriceRisultati(Complex cz11, Complex cz12, Complex cz21, Complex cz22 ){
   this.cZ11 = cz11;
   this.cZ12 = cz12;
   this.cZ21 = cz21;
   this.cZ22 = cz22;
}

/** Gets Z11 
*
* @return Complex, Z11
*
* @see org.apache.commons.math.complex.Complex
*
*/

public Complex getZ11(){
   return cZ11;
}

/**
 * Setting both minimum and maximum fraction digits fixes the digit count: with ndigit=2 a real
 * part of 1.5 prints as 1.50. Separators follow the default locale.
 */
public String getZ11AsString(int ndigit){
   NumberFormat nf = NumberFormat.getInstance();
   nf.setMinimumFractionDigits(ndigit);
   nf.setMaximumFractionDigits(ndigit);      
   ComplexFormat format = new ComplexFormat(nf);    
   return format.format(cZ11);
}


/** Sets Z11
*
* @param cZ11, Complex
*
* @see org.apache.commons.math.complex.Complex
*
*/

public void setZ11(Complex cZ11){
   this.cZ11 = cZ11;
}

/** Gets Z12 
*
* @return Complex, Z12
*
* @see org.apache.commons.math.complex.Complex
*
*/

public Complex getZ12(){
   return cZ12;
}

public String getZ12AsString(int ndigit){
   NumberFormat nf = NumberFormat.getInstance();
   nf.setMinimumFractionDigits(ndigit);
   nf.setMaximumFractionDigits(ndigit);      
   ComplexFormat format = new ComplexFormat(nf);    
   return format.format(cZ12);
}

/** Sets Z12
*
* @param cZ12, Complex
*
* @see org.apache.commons.math.complex.Complex
*
*/

public void setZ12(Complex cZ12){
   this.cZ12 = cZ12;
}

/** Gets Z21 
*
* @return Complex, Z21
*
* @see org.apache.commons.math.complex.Complex
*
*/

public Complex getZ21(){
   return cZ21;
}

public String getZ21AsString(int ndigit){
   NumberFormat nf = NumberFormat.getInstance();
   nf.setMinimumFractionDigits(ndigit);
   nf.setMaximumFractionDigits(ndigit);      
   ComplexFormat format = new ComplexFormat(nf);    
   return format.format(cZ21);
}

/** Sets Z21
*
* @param cZ21, Complex
*
* @see org.apache.commons.math.complex.Complex
*
*/

public void setZ21(Complex cZ21){
   this.cZ21 = cZ21;
}

/** Gets Z22 
*
* @return Complex, Z22
*
* @see org.apache.commons.math.complex.Complex
*
*/

public Complex getZ22(){
   return cZ22;
}

public String getZ22AsString(int ndigit){
   NumberFormat nf = NumberFormat.getInstance();
   nf.setMinimumFractionDigits(ndigit);
   nf.setMaximumFractionDigits(ndigit);      
   ComplexFormat format = new ComplexFormat(nf);    
   return format.format(cZ22);
}

/** Sets Z22
*
* @param cZ22, Complex
*
* @see org.apache.commons.math.complex.Complex
*
*/

public void setZ22(Complex cZ22){
   this.cZ22 = cZ22;
}

/**
 *
 * @param Z, the admittance to check
 * @return the phase
 */
 private double admittanceArgZ(Complex Z){
   // Maps Z to an angle in [0, 2π). Examples: 1-1i gives 7π/4, -1+1i gives 3π/4, -1-1i gives 5π/4.
   // A zero imaginary part gives 0 whatever the sign of the real part.
   double rz, iz;
   rz = Z.getReal();
   iz = Z.getImaginary();
   
   if ( iz == 0 ) {
      return 0;
   }
   
   if ( rz == 0 ) {
      if ( iz > 0) {
         return (Math.PI / 2 );
      } else {
         return (3 * (Math.PI / 2));
      }
   }
   
   if (rz > 0) {
      if (iz > 0) {
         return (Math.atan(iz/rz));
      } else {
         return (Math.atan(iz/rz) + (2*Math.PI));
      }
   }
   
   if (rz < 0) {
      if (iz > 0) {
         return ((Math.atan(iz/rz) + (Math.PI))); 
      } else {
         return ((Math.atan(iz/rz) + (Math.PI))); 
      }
   }
   
   // Reached only when the real part is NaN, since every other value meets one of the tests above.
   return -1;
}

/** Phase of the periodic thermal transmittance, taken as a non-positive angle
 *
 * @param Z, the periodic thermal transmittance
 * @return the phase
 */
 private double pttArgZ(Complex Z){
   // Same quadrant tests as admittanceArgZ but placed in (-2π, 0]: 1+1i gives -7π/4, 1-1i gives
   // -π/4, -1+1i gives -5π/4, -1-1i gives -3π/4.
   double rz, iz;
   rz = Z.getReal();
   iz = Z.getImaginary();
   
   if ( iz == 0 ) {
      return 0;
   }
   
   if ( rz == 0 ) {
      if ( iz > 0) {
         return -(3 * (Math.PI / 2));
      } else {
         return -(Math.PI / 2 );
      }
   }
   
   if (rz > 0) {
      if (iz > 0) {
         return ((Math.atan(iz/rz) - (2 * Math.PI)));
      } else {
         return (Math.atan(iz/rz));
      }
   }
   
   if (rz < 0) {
      if (iz > 0) {
         return ((Math.atan(iz/rz) - (Math.PI))); 
      } else {
         return ((Math.atan(iz/rz) - (Math.PI))); 
      }
   }
   
   // As above, reached only when the real part is NaN.
   return -1;
}

/** Computes thermal admittance from side 1
*
* @return double, side 1 admittance
*
* @see org.apache.commons.math.complex.Complex
*
*/

public double compAmmTerIntAsDouble(){
   // Modulus of -Z11/Z12; the negation leaves the modulus unchanged and keeps this in line with
   // compAmmTerInt.
   Complex cZO = cZ11.divide(cZ12);
   cZO = cZO.negate();
   return cZO.abs();   
}

/** Computes thermal admittance from side 1
*
* @return Complex, side 1 admittance
*
* @see org.apache.commons.math.complex.Complex
*
*/

public Complex compAmmTerInt(){
   // The sign matters here, since compTimeShiftAdmittance takes the phase of this value.
   Complex cZO = cZ11.divide(cZ12);
   return cZO.negate(); 
}

/** Computes thermal admittance from side 2
*
* @return double, side 2 admittance
*
* @see org.apache.commons.math.complex.Complex
*
*/

public double compAmmTerExtAsDouble(){
   // Same as side 1 with Z22 in place of Z11.
   Complex cZE = cZ22.divide(cZ12);
   cZE = cZE.negate();
   return cZE.abs(); 
}

/** Computes thermal admittance from side 2
*
* @return Complex, side 2 admittance
*
* @see org.apache.commons.math.complex.Complex
*
*/

public Complex compAmmTerExt(){
   Complex cZE = cZ22.divide(cZ12);
   return cZE.negate();   
}

/** Computes periodic thermal transmission
*
* @return double, periodic thermal transmission
*
* @see org.apache.commons.math.complex.Complex
*
* @see MatriceRisultati#compAmmTerIntAsDouble()
* @see MatriceRisultati#compAmmTerExtAsDouble()
*
* @see MatriceRisultati#compPttTimeShift(float)
*
*/

public double compPtt(){   
   Complex cZtr;
   Complex cZr = new Complex(1,0);

   // Equals 1/|Z12|: for Z12 = -2+0i the result is 0.5.
   cZtr = cZr.divide(cZ12);  
   cZtr = cZtr.negate();
   return cZtr.abs();
}

/** Computes thermal capacity from side 1
*
* @param periodo, the period
* @return double, thermal capacity from side 1
*
* @see org.apache.commons.math.complex.Complex
*
*/

public double compIntAeralCap(float periodo){   
   double dCT;
   Complex cZtr = cZ11.subtract(new Complex(1,0));
   cZtr = cZtr.divide(cZ12);
   // Scales |(Z11 - 1)/Z12| by T/2π. Example: T=86400 s gives 13751, so a modulus of 2 yields
   // about 27502.
   dCT = (periodo / (2*Math.PI) ) * cZtr.abs();
   return dCT;
}

/** Computes thermal capacity from side 2
*
* @param periodo, the period
* @return double, thermal capacity from side 2
*
* @see org.apache.commons.math.complex.Complex
*
*/

public double compExtAeralCap(float periodo){    
   double dCE;
   Complex cZtr = cZ22.subtract(new Complex(1,0));
   cZtr = cZtr.divide(cZ12);
   dCE = (periodo / (2*Math.PI) ) * cZtr.abs();
   return dCE;
}

/** Computes decrement factor
*
* @param averageTermTrans, thermal transmittance of the wall
* @return double, decrement factor
*
* @see org.apache.commons.math.complex.Complex
*
* @see MatriceRisultati#compPtt()
*/

public double compF(double averageTermTrans){
   Complex cZtr;
   Complex cZr = new Complex(1,0);

   cZtr = cZr.divide(cZ12);
   cZtr = cZtr.negate();
   // Divides the periodic transmittance by averageTermTrans; example 0.5 / 2 = 0.25. A zero
   // divisor yields an infinite or NaN double, not an exception.
   return cZtr.abs() / averageTermTrans;
}

/** Computes phase
*
* @param admittance, the admittance to check
* @param periodo, the period
* @return the phase
*
* @see org.apache.commons.math.complex.Complex
*
*/

public double compTimeShiftAdmittance(Complex admittance, float periodo){
      // Converts an angle in [0, 2π) to seconds: π/2 with T=86400 gives 21600 s.
      return (periodo / (2 * Math.PI)) * admittanceArgZ(admittance);
}

/**  Computes phase of periodic heat transfer
* 
* @param periodo, the period
* @return double, calculated time shift
*
* @see MatriceRisultati#compPtt()
*
*/

public double compPttTimeShift(float periodo){
      Complex admittance;
      double angoloFase;
      
      // The phase is taken on -1/Z12, the same value whose modulus compPtt returns, so the shift
      // comes out zero or negative.
      admittance = new Complex(1,0);
      admittance = admittance.divide(cZ12);
      admittance = admittance.negate();
      angoloFase = pttArgZ(admittance);
      return (periodo/(2*Math.PI)) * angoloFase;
}

/** Configure excel sheet to contain results
*
* @param sheet, the excel sheet for results
* @param periodo, the period
* @param dU, transmittance
*
* @see MatriceRisultati#compAmmTerIntAsDouble()
* @see MatriceRisultati#compTimeShiftAdmittance(Complex, float)
* @see MatriceRisultati#compAmmTerInt()
* @see MatriceRisultati#compAmmTerExtAsDouble()
* @see MatriceRisultati#compTimeShiftAdmittance(Complex, float)
* @see MatriceRisultati#compAmmTerExt()
* @see MatriceRisultati#compPtt()
* @see MatriceRisultati#compPttTimeShift(float)
* @see MatriceRisultati#compIntAeralCap(float)
* @see MatriceRisultati#compExtAeralCap(float)
* @see MatriceRisultati#compF(double)
*
*/

private void writeSheet (HSSFSheet sheet, float periodo, double dU){
   // Layout: rows 0-3 hold the matrix as real part, imaginary part and modulus; rows 4-11 hold the
   // properties, with the modulus in column 5 and the time shift in column 6.
   HSSFRow row0 = sheet.createRow(0);
   HSSFCell row0cell0 = row0.createCell(0);
   row0cell0.setCellValue (new HSSFRichTextString("ELEMENTI DELLA MATRICE DI TRASFERIMENTO"));

   HSSFRow row1 = sheet.createRow(1);
   HSSFCell row1cell1 = row1.createCell(1);
   row1cell1.setCellValue(new HSSFRichTextString("Reale"));
   HSSFCell row1cell2 = row1.createCell(2);
   row1cell2.setCellValue(new HSSFRichTextString("Immaginario"));
   HSSFCell row1cell4 = row1.createCell(4);
   row1cell4.setCellValue(new HSSFRichTextString("Reale"));
   HSSFCell row1cell5 = row1.createCell(5);
   row1cell5.setCellValue(new HSSFRichTextString("Immaginario"));

   HSSFRow row2 = sheet.createRow(2);
   HSSFCell row2cell0 = row2.createCell(0);
   row2cell0.setCellValue(new HSSFRichTextString("Z11"));
   HSSFCell row2cell1 = row2.createCell(1);
   row2cell1.setCellValue(cZ11.getReal());
   HSSFCell row2cell2 = row2.createCell(2);
   row2cell2.setCellValue(cZ11.getImaginary());
   HSSFCell row2cell3 = row2.createCell(3);
   row2cell3.setCellValue(new HSSFRichTextString("Z12"));
   HSSFCell row2cell4 = row2.createCell(4);
   row2cell4.setCellValue(cZ12.getReal());
   HSSFCell row2cell5 = row2.createCell(5);
   row2cell5.setCellValue(cZ12.getImaginary());
   HSSFCell row2cell7 = row2.createCell(7);
   row2cell7.setCellValue(new HSSFRichTextString("Modulo Z11"));
   HSSFCell row2cell8 = row2.createCell(8);
   row2cell8.setCellValue(cZ11.abs());   
   HSSFCell row2cell9 = row2.createCell(9);
   row2cell9.setCellValue(new HSSFRichTextString("Modulo Z12"));   
   HSSFCell row2cell10 = row2.createCell(10);
   row2cell10.setCellValue(cZ12.abs());   
   
   HSSFRow row3 = sheet.createRow(3);
   HSSFCell row3cell0 = row3.createCell(0);
   row3cell0.setCellValue(new HSSFRichTextString("Z21"));
   HSSFCell row3cell1 = row3.createCell(1);
   row3cell1.setCellValue(cZ21.getReal());
   HSSFCell row3cell2 = row3.createCell(2);
   row3cell2.setCellValue(cZ21.getImaginary());
   HSSFCell row3cell3 = row3.createCell(3);
   row3cell3.setCellValue(new HSSFRichTextString("Z22"));
   HSSFCell row3cell4 = row3.createCell(4);
   row3cell4.setCellValue(cZ22.getReal());
   HSSFCell row3cell5 = row3.createCell(5);
   row3cell5.setCellValue(cZ22.getImaginary());
   HSSFCell row3cell7 = row3.createCell(7);
   row3cell7.setCellValue(new HSSFRichTextString("Modulo Z21"));
   HSSFCell row3cell8 = row3.createCell(8);
   row3cell8.setCellValue(cZ21.abs());   
   HSSFCell row3cell9 = row3.createCell(9);
   row3cell9.setCellValue(new HSSFRichTextString("Modulo Z22"));   
   HSSFCell row3cell10 = row3.createCell(10);
   row3cell10.setCellValue(cZ22.abs());        
   
   HSSFRow row4 = sheet.createRow(4);
   HSSFCell row4cell0 = row4.createCell(0);
   row4cell0.setCellValue(new HSSFRichTextString("PROPRIETA'"));
   HSSFCell row4cell5 = row4.createCell(5);
   row4cell5.setCellValue(new HSSFRichTextString("Modulo"));   
   HSSFCell row4cell6 = row4.createCell(6);
   row4cell6.setCellValue(new HSSFRichTextString("Sfasamento [s]"));
   
   HSSFRow row5 = sheet.createRow(5);
   HSSFCell row5cell0 = row5.createCell(0);
   row5cell0.setCellValue(new HSSFRichTextString("Ammittanza termica Y11 (lato 1) [W/(m2 K)]"));
   HSSFCell row5cell5 = row5.createCell(5);
   row5cell5.setCellValue(this.compAmmTerIntAsDouble());  
   HSSFCell row5cell6 = row5.createCell(6);
   row5cell6.setCellValue(this.compTimeShiftAdmittance(this.compAmmTerInt(), periodo));  
   
   HSSFRow row6 = sheet.createRow(6);
   HSSFCell row6cell0 = row6.createCell(0);
   row6cell0.setCellValue(new HSSFRichTextString("Ammittanza termica Y22 (lato 2) [W/(m2 K)]"));
   HSSFCell row6cell5 = row6.createCell(5);
   row6cell5.setCellValue(this.compAmmTerExtAsDouble());    
   HSSFCell row6cell6 = row6.createCell(6);
   row6cell6.setCellValue(this.compTimeShiftAdmittance(this.compAmmTerExt(), periodo));
          
   HSSFRow row7 = sheet.createRow(7);
   HSSFCell row7cell0 = row7.createCell(0);
   row7cell0.setCellValue(new HSSFRichTextString("Termotrasmittanza periodica Y12 [W/(m2 K)]"));
   HSSFCell row7cell5 = row7.createCell(5);
   row7cell5.setCellValue(this.compPtt()); 
   HSSFCell row7cell6 = row7.createCell(6);
   row7cell6.setCellValue(this.compPttTimeShift(periodo)); 
   
   HSSFRow row8 = sheet.createRow(8);
   HSSFCell row8cell0 = row8.createCell(0);
   row8cell0.setCellValue(new HSSFRichTextString("Capacità termica aerea lato 1 [J/(m2 K)]"));
   HSSFCell row8cell5 = row8.createCell(5);
   row8cell5.setCellValue(this.compIntAeralCap(periodo)); 
      
   HSSFRow row9 = sheet.createRow(9);
   HSSFCell row9cell0 = row9.createCell(0);
   row9cell0.setCellValue(new HSSFRichTextString("Capacità termica aerea lato 2 [J/(m2 K)]"));
   HSSFCell row9cell5 = row9.createCell(5);
   row9cell5.setCellValue(this.compExtAeralCap(periodo)); 
      
   HSSFRow row10 = sheet.createRow(10);
   HSSFCell row10cell0 = row10.createCell(0);
   row10cell0.setCellValue(new HSSFRichTextString("Termotrasmittanza della parete [W/(m2 K)]"));
   HSSFCell row10cell5 = row10.createCell(5);
   // dU is written as given, and the decrement factor below is computed from it.
   row10cell5.setCellValue(dU);
   
   HSSFRow row11 = sheet.createRow(11);
   HSSFCell row11cell0 = row11.createCell(0);
   row11cell0.setCellValue(new HSSFRichTextString("Fattore di decremento"));
   HSSFCell row11cell5 = row11.createCell(5);
   row11cell5.setCellValue(this.compF(dU));
      
}

/** Saves the workbook resulting from calculation
*
* @param sheetName Sheet name to be created
* @param wb the workbook
* @param fileName the name of output file
* 
* @return 1 if excel file was created, 0 otherwise
*
* @see MatriceRisultati#writeSheet(HSSFSheet, float, double)
* 
*/

public int saveOnHSSFWorkbook(String fileName, HSSFWorkbook wb, String sheetName, float periodo, double dU){
   int sn;
   String name;
   
   // An existing sheet of the same name must be removed first, because HSSFWorkbook.createSheet
   // rejects duplicate names.
   for (sn = 0; sn < wb.getNumberOfSheets(); sn++){
      name = wb.getSheetName(sn);
      if (name.compareTo(sheetName) == 0 ){
         wb.removeSheetAt(sn);
      }
   }
   // The workbook is changed in memory before the write, so it keeps the new sheet even when
   // saving fails.
   HSSFSheet sheet = wb.createSheet(sheetName);   
   this.writeSheet(sheet, periodo, dU);   
   try (FileOutputStream fileOut = new FileOutputStream(fileName)) {
      wb.write(fileOut);
   }catch (IOException i){
      // Only IOException is caught and reported as 0; other exceptions propagate.
      System.out.println(i.toString());
      return 0;
   }   
   return 1;   
}

/** Computes the matrix' determinant
*
* @return The determinant's value
* 
*/
public Complex compDeterminante(){
   Complex d1,
      d2;
   
   // Example: for Z11=Z22=1 and Z21=0 the determinant is 1 whatever Z12 is.
   d1 = this.cZ11.multiply(this.cZ22);
   d2 = this.cZ12.multiply(this.cZ21);     
   return d1.subtract(d2);   
}

/** Computes the matrix' inverse
*
* @return The matrix's inverse, null if the determinant is NaN
* 
*/
public MatriceRisultati compInversa(){
   Complex d,
      cZ11,
      cZ12,
      cZ21,
      cZ22;
   
   // Only a NaN determinant returns null; any other value goes on to the reciprocal.
   if (this.compDeterminante().isNaN()){
      return null;
   }
   
   // The locals shadow the fields, so "this." is needed to read the current elements. The inverse
   // is [Z22, -Z12; -Z21, Z11] divided by the determinant.
   d = new Complex(1,0).divide(this.compDeterminante());
   cZ11 = d.multiply(this.cZ22);
   cZ12 = d.multiply(this.cZ12);
   cZ12 = cZ12.negate();
   cZ21 = d.multiply(this.cZ21);
   cZ21 = cZ21.negate();
   cZ22 = d.multiply(this.cZ11);
   
   return new MatriceRisultati (cZ11,
   cZ12, 
   cZ21,
   cZ22);   
}

}
