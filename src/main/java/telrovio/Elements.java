/*
 * Base grid element holding integer cell coordinates. By default it draws a wall image, reports
 * type "1\n0", exports 0 and ignores shift and change.
 */
package telrovio;

import edu.princeton.cs.introcs.StdDraw;

public abstract class Elements {
 int x;
 int y;
 Elements(int xTemp, int yTemp) {
  x = xTemp;
  y = yTemp;
 }
 public int out() {
  return 0;
 }
 public void draw() {
  StdDraw.picture(x, y, "Wall.png");
 }
 public void shift() {}
 public String type() {
  return "1\n0";
 }
 public void change(int c) {}
}
