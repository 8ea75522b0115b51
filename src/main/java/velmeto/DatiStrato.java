package velmeto;

import org.apache.commons.math.complex.Complex;

/** Class that models a wall's layer
 *
* @see org.apache.commons.math.complex.Complex
*
*/
public class DatiStrato {

private String sNome = null;    //Layer name
private char t;   //Material type
                 //'o' (omogeneous) uses the omogeneous layer model, any other value the resistive one
private Float s = null;  //Thickness [m]
private Float l = null;  //Thermic conductivity [W/(m K)]
private Float c = null;   //Specific heat [J/(kg K)]
private Float r = null;   //Mass density [kg/m^3]
private Float p = null;   //Period [s]
/**
 * The four transfer matrix elements are derived from the fields by init(); no setter assigns them
 * directly.
 */
private Complex cZ11 = null;
private Complex cZ12 = null;
private Complex cZ21 = null;
private Complex cZ22 = null;
/** Constructor with all parameters
*
* @param nome, String with the layer's name
* @param t, char with material type ('o' for omogeneous)
* @param s, Float, layer's thickness [m]
* @param l, Float, layer's thermic conductivity [W / (m K)]
* @param c, Float, layer's specific heat [J / (kg K)]
* @param r, Float, layer's mass density [kg / m^3]
* @param p, Float, period [s]
*
*/

public DatiStrato(String nome, char t, Float s, Float l, Float c, Float r, Float p){
   this.sNome = nome;
   this.t = t;
   this.s = s;
   this.l = l;
   this.c = c;
   this.r = r;
   this.p = p;
   // init() must run after every field is assigned, since the matrix elements read s, l, c, r, p
   // and t.
   init();
}

/** Primitive type constructor
*
* @param nome, String with the layer's name
* @param t, char with material type ('o' for omogeneous)
* @param s, float, layer's thickness [m]
* @param l, float, layer's thermic conductivity [W / (m K)]
* @param c, float, layer's specific heat [J / (kg K)]
* @param r, float, layer's mass density [kg / m^3]
* @param p, float, period [s]
*   
*/

public DatiStrato(String nome, char t, float s, float l, float c, float r, float p){
   this.sNome = nome;
   this.t = t;
   this.s = new Float(s);
   this.l = new Float(l);
   this.c = new Float(c);
   this.r = new Float(r);
   this.p = new Float(p);
   init();
}

/** Gets thickness
*
* @return Float, layer's thickness [m]
*
*/

public Float getS(){
   return s;
}

/** Sets thickness
*
* @param s, Float, layer's thickness [m]
*
*/
   
public void setS(Float s){
   this.s = s;
   // Every setter except setSNome calls init(), so the matrix elements never lag behind the
   // parameters.
   init();
}

/** Gets thermic conductivity
* 
* @return Float, layer's thermic conductivity [W / (m K)]
*
*/

public Float getL(){
   return l;
}

/** Sets thermic conductivity
*
* @param l, Float, layer's thermic conductivity [W / (m K)]
*
*/

public void setL(Float l){
   this.l = l;
   init();
}

/** Get specific heat
*
* @return Float, layer's specific heat [J / (kg K)]
*
*/

public Float getC(){
   return c;
}

/** Sets specific heat
*
* @param c, Float, layer's specific heat [J / (kg K)]
*
*/

public void setC(Float c){
   this.c = c;
   init();
}

/** Gets mass density
*
* @return Float, layer's mass density [kg / m^3]
*
*/

public Float getR(){
   return r;
}

/** Sets mass density
*
* @param r, Float, layer's mass density [kg / m^3]
*
*/

public void setR(Float r){
   this.r = r;
   init();
}

/** Gets material type
*
* @return char, layer's material type ('o' for omogeneous)
*
*/

public char getT(){
   return t;
}

/** Sets material type
*
* @param t, char, layer's material type ('o' for omogeneous)
*
*/

public void setT(char t){
   this.t = t;
   init();
}

/** Gets period
*
* @return Float, period [s]
*
*/

public Float getP(){
   return p;
}

/** Sets period
*
* @param p, Float, period [s]
*
*/

public void setP(Float p){
   this.p = p;
   init();
}

public Complex getZ11(){
   return cZ11;
}

public Complex getZ12(){
   return cZ12;
}

public Complex getZ21(){
   return cZ21;
}

public Complex getZ22(){
   return cZ22;
}

/** Gets the layer's name
*
* @return String, name of the layer
*
*/

public String getSNome(){
   return sNome;
}

/** Sets the layer's name
*
* @param nome, String, name of the layer
*
*/

public void setSNome(String nome){
   this.sNome = nome;
}

/** Compute periods' penetration depth
*
* @return double, periods' penetration depth of the layer, -1 if it cannot be computed
*
*/

public double dPeriodiPenetrationDepth(){
   // A null Float here fails on unboxing. Worked example: l=1, p=86400, r=2000, c=1000 gives
   // sqrt(86400 / 6283185), about 0.117 m.
   if (r * c == 0){
      return -1;
   }
   // A zero or negative period has no penetration depth, so -1 is returned.
   if (p > 0){
      return Math.sqrt((l*p)/(Math.PI * r * c));
   }
   return -1;
}

/** Compute omogeneous layer's thickness ratio
*
* @return double, ratio between layer's thickness
* and periods' penetration depth
*
* @see DatiStrato#dPeriodiPenetrationDepth()
* 
*/

public double dThicknessRatio(){
   // Example: s=0.2 with a depth of 0.117 m gives a ratio of about 1.71.
   return s / dPeriodiPenetrationDepth();
}

/** Computes Z11
*
* @return Complex, element of the transfer matrix of the slab
*
* @see org.apache.commons.math.complex
*
*/

private Complex computeZ11(){
   double 
   e;
   Complex 
   cRes = new Complex(0,0);
   
   // With no positive period every element of the matrix ends up zero, Z22 included.
   if (p <= 0){
      return cRes;
   }
   
   // At e=0 this gives 1+0i, the same value as the resistive branch.
   if (t == 'o' ) {
      //Omogeneous layer
      e = dThicknessRatio();
      cRes = new 
      Complex(Math.cosh(e) * Math.cos(e),
      Math.sinh(e) * Math.sin(e));
      return cRes;
   }
   
   //Resistive layer
   return new Complex(1,0);
}

/** Computes Z12
*
* @return Complex, element of the transfer matrix of the slab
*
* @see org.apache.commons.math.complex
*
*/

private Complex computeZ12(){
   double 
   e,
   d;
   Complex
   cRes,
   ct;
   
   
   if (p <= 0){
      return new Complex(0,0);
   }
   
   if (t == 'o' ) {
      //Omogeneous layer
      e = dThicknessRatio();
      d = dPeriodiPenetrationDepth();
      ct = new 
      Complex(Math.sinh(e) * Math.cos(e) + Math.sin(e) * Math.cosh(e),
      Math.cosh(e) * Math.sin(e) - Math.sinh(e) * Math.cos(e));
      // The factor d/(2l) has units of m2 K/W, turning the dimensionless bracket into a thermal
      // resistance.
      cRes = ct.multiply(new Complex ((-d)/(2*l),0));            
      return cRes;
   }
   
   // Resistance s/l; a surface (s = 0) gives 1/l, l being its surface coefficient, as in
   // PareteRegDin.getU.
   return new Complex(s > 0 ? -s/l : -1/l,0);
}

/** Computes Z21
*
* @return Complex, element of the transfer matrix of the slab
*
* @see org.apache.commons.math.complex
*
*/

private Complex computeZ21(){
   double e,
      d;
   Complex cRes, 
      ct;
   
   if (p <= 0){
      return new Complex(0,0);
   }
   
   if (t == 'o' ) {
      //Omogeneous layer
      e = dThicknessRatio();
      d = dPeriodiPenetrationDepth();
      ct = new 
      Complex(Math.sinh(e) * Math.cos(e) - Math.sin(e) * Math.cosh(e),
      Math.cosh(e) * Math.sin(e) + Math.sinh(e) * Math.cos(e));
      // The factor l/d has units of W/(m2 K).
      cRes = ct.multiply(new Complex (-(l/d),0));            
      return cRes;
   }
      
   // With Z11=Z22=1 and Z21=0, the resistive layer's determinant Z11*Z22 - Z12*Z21 is 1.
   return new Complex(0,0);
}

/** Sets up main parameters
*
* @see DatiStrato#computeZ11()
* @see DatiStrato#computeZ12()
* @see DatiStrato#computeZ21()
*/
private void init(){
   cZ11 = computeZ11();
   cZ12 = computeZ12();
   cZ21 = computeZ21();
   // Z22 shares the Z11 instance; Complex is immutable, so sharing it cannot let one element
   // change the other.
   cZ22 = cZ11;
}
}
