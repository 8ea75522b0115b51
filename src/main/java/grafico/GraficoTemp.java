/*
 * Draws a day of outdoor temperature for a City, together with the wall's damped and delayed
 * response, on a panel. paint takes the decrement factor f and the time shift s in hours from
 * MatriceRisultati and the wall's first layer. It then plots minute-by-minute segments: red for
 * compTempEstivaMax at each minute, and blue for f times the same curve read s hours later. A gray
 * line marks each whole hour.
 */
package grafico;

import velmeto.MatriceRisultati;
import velmeto.PareteRegDin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class GraficoTemp extends JPanel {

   private City city = null;
   private MatriceRisultati mr = null;
   private PareteRegDin p = null;
        
   public GraficoTemp(City city, PareteRegDin p, MatriceRisultati mr){
       this.city = city;
       this.mr = mr;
       this.p = p;
   }

   @Override
   public void paint(Graphics g){

        int n = 24;
        double f = mr.compF(p.getU());
        // Dividing by 3600 turns the shift from seconds into hours, which matches the hour
        // argument of FattDistTemp.
        double s = mr.compPttTimeShift(p.getVDati().elementAt(0).getP())/3600.;
        System.out.println(f+"\t"+s);
        double ora = 0;

        Graphics2D diagramma = (Graphics2D)g;
        diagramma.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Dimension d = getSize();

        // The 24 hours share the panel width, so with a 480-pixel-wide panel each hour spans 20
        // pixels.
        double scalaX = d.getWidth() /n;
        double tmax = -1000., tmin = 1000.;
        double t = 0;
        for (int j = 0; j < n; j++){
            t = city.compTempEstivaMax(j);
            if (t < tmin)
               tmin = t;
            if (t > tmax)
               tmax = t;
        }
        double h = d.getHeight();
        // Only tmax sets the vertical scale, so the highest hourly temperature reaches the top
        // edge. With the defaults, tmax is 31.9 at hour 18.
        double scalaY =  h/ tmax;

        double x1 = 0, y1 = 0;
        double x2 = 0, y2 = 0;
        double xs1 = 0, xs2 = 0;
        double ys1 = 0, ys2 = 0;


        for (int j = 0; j < n; j++){

            for (int minuti = 0; minuti < 60; minuti++){
                ora = j + minuti/60.;
                x1 = ora;
                y1 = city.compTempEstivaMax(x1);
                x2 = j + (minuti + 1.0)/60.;
                y2 = city.compTempEstivaMax(x2);
                // riporta l'ora sfasata nell'intervallo delle 24 ore
                for (xs1 = x1 + s; xs1 > n; xs1 = xs1 - n){
                };
                xs2 = xs1 + 1./60.;
                ys1 = f*(city.getTeta() - city.FattDistTemp(xs1)*city.getDelta());
                ys2 = f*(city.getTeta() - city.FattDistTemp(xs2)*city.getDelta());

                // traccio un segmento di retta alla volta dal punto (x1, y1) al punto (x2, y2)
                Line2D lineaF = new Line2D.Double(scalaX*x1, h-scalaY*y1, scalaX*x2, h-scalaY*y2);
                Line2D lineaS = new Line2D.Double(scalaX*x1, h-scalaY*ys1, scalaX*x2, h-scalaY*ys2);
                diagramma.setColor(Color.red);
                diagramma.setStroke(new BasicStroke(2.0f));
                diagramma.draw(lineaF);
                diagramma.setColor(Color.BLUE);
                diagramma.setStroke(new BasicStroke(2.0f));
                diagramma.draw(lineaS);
            } // chiusura for minuti

            diagramma.setColor(Color.LIGHT_GRAY);
            diagramma.setStroke(new BasicStroke(1.0f));
            // x2 is j+1 after the minute loop, so each grid line sits on the next whole hour.
            Line2D asseOre = new Line2D.Double(scalaX*x2, 0, scalaX*x2, h);
            diagramma.draw(asseOre);

        } // chiusura for ore
    } // metodo paint
} // chiusura classe
