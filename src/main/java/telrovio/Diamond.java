/*
 * Diamond cell that checks its four neighbours in the shared TelroVio.Level grid and spins when
 * none of them is a wall.
 */
package telrovio;

import edu.princeton.cs.introcs.StdDraw;

public class Diamond extends Elements {
 Diamond(int xTemp, int yTemp) {
  super(xTemp, yTemp);
 }
 public void draw() {
  Boolean floating = false;
  Boolean left, right, down, up;
  // A null neighbour or an off-grid index counts as no wall. Any element whose type is "1\n0"
  // counts as a wall, including Air, which inherits that string.
  try {
   left = TelroVio.Level[x - 1][y].type().equals("1\n0");
  } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
   left = false;
  }
  try {
   right = TelroVio.Level[x + 1][y].type().equals("1\n0");
  } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
   right = false;
  }
  try {
   down = TelroVio.Level[x][y - 1].type().equals("1\n0");
  } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
   down = false;
  }
  try {
   up = TelroVio.Level[x][y + 1].type().equals("1\n0");
  } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
   up = false;
  }
  if (!left && !right && !up && !down) {
   floating = true;
  }
  if (floating) {
   // The x*10 + y*10 phase offset keeps neighbouring floating diamonds from turning in step.
   StdDraw.picture(x, y, "Diamond.png", -TelroVio.time / 10 + x * 10 + y * 10);
  } else {
   StdDraw.picture(x, y, "Diamond.png");
  }
 }
 public String type() {
  return "4\n0";
 }
}
