/*
 * Player cell that draws its sprite turned toward a neighbouring wall read from TelroVio.Level, or
 * spinning when no neighbour is a wall.
 */
package telrovio;

import edu.princeton.cs.introcs.StdDraw;

public class Player extends Elements {
 Player(int xTemp, int yTemp) {
  super(xTemp, yTemp);
 }
 public void draw() {
  Boolean left, right, down, up;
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
  // Walls are checked in the order down, left, right, up, so a player with walls both below and to
  // its left is drawn unrotated. Null or off-grid neighbours count as no wall.
  if (down) {
   StdDraw.picture(x, y, "Player.png");
  } else if (left) {
   StdDraw.picture(x, y, "Player.png", 270);
  } else if (right) {
   StdDraw.picture(x, y, "Player.png", 90);
  } else if (up) {
   StdDraw.picture(x, y, "Player.png", 180);
  } else {
   StdDraw.picture(x, y, "Player.png", -TelroVio.time / 4);
  }
 }
 public String type() {
  return "5\n0";
 }
}
