package velmeto;

import org.apache.commons.math.complex.Complex;

/** Models a transfer matrix of the layer's material
 *
* @see org.apache.commons.math.complex.Complex
*
*/
public class MatriceStrato {

private String sNome = null;   //Material name
/**
 * The elements can be changed through the setters, and multiply overwrites them on its argument.
 */
private Complex cZ11 = null;
private Complex cZ12 = null;
private Complex cZ21 = null;
private Complex cZ22 = null;
/** Constructor
*
* @param nome, String, material name
* @param cZ11, Complex, element Z11 of transfer matrix
* @param cZ12, Complex, element Z12 of transfer matrix
* @param cZ21, Complex, element Z21 of transfer matrix
* @param cZ22, Complex, element Z22 of transfer matrix
*
*/

public MatriceStrato(String nome, Complex cZ11, Complex cZ12, Complex cZ21, Complex cZ22){
   this.sNome = nome;
   this.cZ11 = cZ11;
   this.cZ12 = cZ12;
   this.cZ21 = cZ21;
   this.cZ22 = cZ22;
}

/** Gets Z11
*
* @return Complex, element Z11 of transfer matrix
*
*/

public Complex getZ11() {
   return cZ11;
}

/** Gets Z12
*
* @return Complex, element Z12 of transfer matrix
*
*/

public Complex getZ12() {
   return cZ12;
}

/** Gets Z21
*
* @return Complex, element Z21 of transfer matrix
*
*/

public Complex getZ21() {
   return cZ21;
}

/** Gets Z22
*
* @return Complex, element Z22 of transfer matrix
*
*/

public Complex getZ22() {
   return cZ22;
}

/** Sets Z11
*
* @param cZ11, Complex, element Z11 of transfer matrix
*
*/

public void setZ11(Complex cZ11){
   this.cZ11 = cZ11;
}

/** Sets Z12
*
* @param cZ12, Complex, element Z12 of transfer matrix
*
*/

public void setZ12(Complex cZ12){
   this.cZ12 = cZ12;
}

/** Sets Z21
*
* @param cZ21, Complex, element Z21 of transfer matrix
*
*/

public void setZ21(Complex cZ21){
   this.cZ21 = cZ21;
}

/** Sets Z22
*
* @param cZ22, Complex, element Z22 of transfer matrix
*
*/

public void setZ22(Complex cZ22){
   this.cZ22 = cZ22;
}

/** Set material name
*
* @param nome, String, material name
*
*/

public void setSNome(String nome) {
   this.sNome = nome;
}

/** Gets material name
*
* @return String, material name
*
*/

public String getSNome() {
   return sNome;
}

/** Computes layer transfer matrix multiplication;
* the result is stored in msDx, which is returned
*
* @param msDx, MatriceStrato, adjacent layer to account for multiplication
*
* @return MatriceStrato, resulting layer's transfer matrix 
*
* @see org.apache.commons.math.complex
*
*/
public MatriceStrato multiply(MatriceStrato msDx){
   // Computes the product this × msDx with this on the left; the order matters because matrix
   // products do not commute. All four results are held in locals before any setter runs, so
   // msDx's elements are read unchanged. The argument is overwritten and renamed while this stays
   // as it was, so callers needing msDx afterwards must pass a copy.
   Complex a11,
   a12,
   a21,
   a22,
   ct1,
   ct2;
   ct1 = this.getZ11().multiply(msDx.getZ11());
   ct2 = this.getZ12().multiply(msDx.getZ21());
   a11 = ct1.add(ct2);
   ct1 = this.getZ11().multiply(msDx.getZ12());
   ct2 = this.getZ12().multiply(msDx.getZ22());
   a12 = ct1.add(ct2);
   ct1 = this.getZ21().multiply(msDx.getZ11());
   ct2 = this.getZ22().multiply(msDx.getZ21());
   a21 = ct1.add(ct2);   
   ct1 = this.getZ21().multiply(msDx.getZ12());
   ct2 = this.getZ22().multiply(msDx.getZ22());
   a22 = ct1.add(ct2);      
   // With this as the identity matrix, msDx keeps its elements and only its name changes.
   msDx.setZ11(a11);
   msDx.setZ12(a12);
   msDx.setZ21(a21);
   msDx.setZ22(a22);
   msDx.setSNome("Moltiplicata");
   return msDx;
}

}
