/*
 * Element drawn as a yellow circle whose type string is not a number.
 */
package telrovio;

import edu.princeton.cs.introcs.StdDraw;

class Marker extends Elements {
 Marker(int xTemp, int yTemp) {
  super(xTemp, yTemp);
 }
 public void draw() {
  StdDraw.setPenColor(StdDraw.YELLOW);
  StdDraw.circle(x, y, 0.25);
 }
 public String type() {
  return "killme";
 }
}
