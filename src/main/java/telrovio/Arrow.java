/*
 * Arrow cell whose direction is a shift counter taken mod 4. That counter sets the drawing angle,
 * the saved type string and the exported code.
 */
package telrovio;

import edu.princeton.cs.introcs.StdDraw;

public class Arrow extends Elements {
 Arrow(int xTemp, int yTemp) {
  super(xTemp, yTemp);
 }
 public void draw() {
  // The bob amplitude is 1/15 of a cell, and time / 4 is integer division, so the offset only
  // changes every four frames.
  switch (shifted % 4) {
   case  0: StdDraw.picture(x + Math.sin(TelroVio.time / 4) / 15, y, "Arrow.png"); break;
   case  1: StdDraw.picture(x, y + Math.sin(TelroVio.time / 4) / 15, "Arrow.png", 90); break;
   case  2: StdDraw.picture(x + Math.sin(TelroVio.time / 4) / 15, y, "Arrow.png", 180);  break;
   case  3: StdDraw.picture(x, y + Math.sin(TelroVio.time / 4) / 15, "Arrow.png", 270); break;
  }
 }
 public String type() {
  return "2\n" + shifted % 4;
 }
 private int shifted = 0;
 public void shift() {
  shifted++;
 }
 public void change(int c) {
  shifted = c;
 }
 /**
  * Export codes run from 1 to 4; for example, six shifts give 6 % 4 + 1 = 3.
  */
 public int out() {
  return shifted % 4 + 1;
 }
}
