/*
 * Portal cell with three colours chosen by a shift counter mod 3. The colour index also goes into
 * the saved type string, while out() returns 5 for every colour.
 */
package telrovio;

import edu.princeton.cs.introcs.StdDraw;

public class Portal extends Elements {
 Portal(int xTemp, int yTemp) {
  super(xTemp, yTemp);
 }
 public void draw() {
  switch (shifted % 3) {
   // Four stacked copies are drawn at native size and at scales 0.75, 0.5 and 0.4. They turn at
   // time, time/2, time/3 and time/4 degrees, each offset by x*10 + y*10 so separate portals are
   // out of phase.
   case  0:  StdDraw.picture(x, y, "/telrovio/Portal/Blue.png", TelroVio.time + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Blue.png", 0.75, 0.75, TelroVio.time / 2 + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Blue.png", 0.50, 0.50, TelroVio.time / 3 + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Blue.png", 0.40, 0.40, TelroVio.time / 4 + (x * 10 + y * 10));
    break;
   case  1:  StdDraw.picture(x, y, "/telrovio/Portal/Green.png", TelroVio.time + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Green.png", 0.75, 0.75, TelroVio.time / 2 + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Green.png", 0.50, 0.50, TelroVio.time / 3 + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Green.png", 0.40, 0.40, TelroVio.time / 4 + (x * 10 + y * 10));
    break;
   case  2:  StdDraw.picture(x, y, "/telrovio/Portal/Red.png", TelroVio.time + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Red.png", 0.75, 0.75, TelroVio.time / 2 + (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Red.png", 0.50, 0.50, TelroVio.time / 3+ (x * 10 + y * 10));
    StdDraw.picture(x, y, "/telrovio/Portal/Red.png", 0.40, 0.40, TelroVio.time / 4+ (x * 10 + y * 10));
    break;
  }
 }
 public String type() {
  // The type string is "3" followed by the colour index; for example, four shifts give "3\n1". The
  // loader passes that index back through change.
  return "3\n" + shifted % 3;
 }
 private int shifted = 0;
 public void shift() {
  shifted++;
 }
 public void change(int c) {
  shifted = c;
 }
 public int out() {
  return 5;
 }
}
