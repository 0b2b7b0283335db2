/*
 * Level editor loop on a 34 by 21 grid held in the static Level array, which elements also read
 * through TelroVio.Level while drawing. Each frame it advances time and three cooldowns, then
 * redraws the grid and a toolbar. It then reads input: S saves to a text file and L rebuilds from
 * it. Arrow keys scroll all elements, number keys pick a brush and clicks place or clear cells.
 * Space shifts the cell under the mouse, T starts a separate jar, G swaps in a generated level and
 * O prints export codes.
 */
package telrovio;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import edu.princeton.cs.introcs.StdDraw;

public class TelroVio {
 /**
  * Indexed as [x][y], with null marking an empty cell. Each element's own x and y must match its
  * slot, because drawing and neighbour checks use those fields.
  */
 public static Elements[][] Level = new Elements[34][21];
 /**
  * Frame counter, raised once per loop, that drives every rotation and bob animation.
  */
 public static int time = 0;
 public static void main(String[] args) throws Exception {
  StdDraw.setCanvasSize(1020, 630);
  // These scales make one world unit equal one cell, 30 pixels wide and high, with each cell
  // centred on integer coordinates.
  StdDraw.setXscale(0, 34);
  StdDraw.setYscale(0, 21);
  Elements[][] levelSwitch = new Elements[34][21];
  int spawnType = 0;
  // launched, genned and switcher are frame cooldowns for T, G and space. Each counts down to
  // zero, and its key only acts at zero; switcher starts at 7, so space is also held off for the
  // first frames.
  int launched = 0;
  int genned = 0;
  int switcher = 7;
  Boolean saved = false;
  while(true) {
   time++;
   if (launched > 0) {
    launched--;
   }
   if (genned > 0) {
    genned--;
   }
   if (switcher > 0) {
    switcher--;
   }
   StdDraw.clear();
   StdDraw.setPenColor(StdDraw.BLACK);
   StdDraw.filledRectangle(16.5, 10, 17, 10.5);
   StdDraw.setPenColor(StdDraw.GRAY);
   // Grid lines sit on half-integers so that every cell centre lands on an integer coordinate.
   for (int i = 0; i< 35; i++) {
    StdDraw.line(i - 0.5, -0.5, i - 0.5, 20.5);
   }
   for (int i = 0; i< 22; i++) {
    StdDraw.line(-0.5, i - 0.5, 33.5, i - 0.5);
   }
   for (int x = 0; x < 34; x++) {
    for (int y = 0; y < 21; y++) {
     // Empty cells are null, and the caught exception skips them.
     try {
      Level[x][y].draw();
     } catch (NullPointerException e) {
     }
    }
   }
   StdDraw.setPenColor(StdDraw.BLACK);
   StdDraw.filledRectangle(6.5, 21.25, 7, 0.60);
   StdDraw.filledRectangle(24, 21.25, 9.5, 0.60);
   StdDraw.setPenColor(StdDraw.WHITE);
   StdDraw.textLeft(15.1, 21.25, "shift SPACEBAR  delete 0  save S  load L  generate G  test T");
   StdDraw.picture(0.1, 21.25, "/telrovio/Wall/Alone.png");
   StdDraw.text(1.1, 21.25, "1");
   StdDraw.picture(3.1 + Math.sin(time / 4) / 15, 21.25, "Arrow.png");
   StdDraw.text(4.1, 21.25, "2");
   StdDraw.picture(6.1, 21.25, "/telrovio/Portal/Blue.png", time);
   StdDraw.picture(6.1, 21.25, "/telrovio/Portal/Blue.png", 0.75, 0.75, time / 2);
   StdDraw.picture(6.1, 21.25, "/telrovio/Portal/Blue.png", 0.50, 0.50, time / 3);
   StdDraw.picture(6.1, 21.25, "/telrovio/Portal/Blue.png", 0.40, 0.40, time / 4);
   StdDraw.text(7.1, 21.25, "3");
   StdDraw.picture(9.1, 21.25, "Diamond.png", -time / 10);
   StdDraw.text(10.1, 21.25, "4");
   StdDraw.picture(12.1, 21.25, "Player.png", -time / 4);
   StdDraw.text(13.1, 21.25, "5");
   // Shows the cell under the mouse, rounded the same way as clicks.
   StdDraw.textLeft(0, 0, "(" + Math.round(StdDraw.mouseX()) + ", " + Math.round(StdDraw.mouseY()) + ")");
   if (saved) {
    StdDraw.text(17, 0, "open Inertia to play my_level");
   }
   StdDraw.show(2);
   if (StdDraw.isKeyPressed(KeyEvent.VK_S)) {
    // File format is a blank first line, then four lines per occupied cell: x, y, type number and
    // metadata. For example, an arrow at (3, 4) shifted once writes 3, 4, 2, 1. Empty cells throw
    // on type() and are left out.
    FileWriter savedLevel = new FileWriter("my_level");
    savedLevel.write(" \n");
    for (int x = 0; x < 34; x++) {
     for (int y = 0; y < 21; y++) {
      try {
       savedLevel.write(x + "\n" + y + "\n" + Level[x][y].type() + "\n");
      } catch (NullPointerException e) {
      }
     }
    }
    savedLevel.close();
    saved = true;
   }
   if (StdDraw.isKeyPressed(KeyEvent.VK_L)) {
    if (new File("my_level").exists()) {
     BufferedReader loadedLevel = new BufferedReader(new FileReader("my_level"));
     // The grid is replaced before reading, so cells missing from the file end up empty.
     Level = new Elements[34][21];
     // Skips the blank header line.
     loadedLevel.readLine();
     while (loadedLevel.ready()) {
      int x = Integer.parseInt(loadedLevel.readLine());
      int y = Integer.parseInt(loadedLevel.readLine());
      int type = Integer.parseInt(loadedLevel.readLine());
      int metadata = Integer.parseInt(loadedLevel.readLine());
      switch (type) {
       case 1: Level[x][y] = new Wall(x, y);
        break;
       case 2: Level[x][y] = new Arrow(x, y);
        break;
       case 3: Level[x][y] = new Portal(x, y);
        break;
       case 4: Level[x][y] = new Diamond(x, y);
        break;
       case 5: Level[x][y] = new Player(x, y);
        break;
      }
      // Arrow and Portal store the metadata as their shift count; the base Elements.change ignores
      // it.
      Level[x][y].change(metadata);
     }
     loadedLevel.close();
    }
   }
   // The time % 5 check limits scrolling to one cell every five frames while the key is held.
   // Elements in row 0 have no slot below and are dropped. Each moved element's own y is lowered
   // to match its new slot.
   if (time % 5 == 0 && StdDraw.isKeyPressed(KeyEvent.VK_DOWN)) {
    levelSwitch = new Elements[34][21];
    for (int x = 0; x < 34; x++) {
     for (int y = 0; y < 21; y++) {
      try {
       if (y > 0) {
        levelSwitch[x][y - 1] = Level[x][y];
        levelSwitch[x][y - 1].y--;
       }
      } catch (NullPointerException e) {
      }
     }
    }
    Level = levelSwitch;
   }
   // Column 0 elements are dropped, and each moved element's x is lowered to match its new slot.
   if (time % 5 == 0 && StdDraw.isKeyPressed(KeyEvent.VK_LEFT)) {
    levelSwitch = new Elements[34][21];
    for (int x = 0; x < 34; x++) {
     for (int y = 0; y < 21; y++) {
      try {
       if (x > 0) {
        levelSwitch[x - 1][y] = Level[x][y];
        levelSwitch[x - 1][y].x--;
       }
      } catch (NullPointerException e) {
      }
     }
    }
    Level = levelSwitch;
   }
   // Reads come from Level and writes go to a fresh array, so no element is moved twice. Row 20
   // elements have no slot above and are dropped.
   if (time % 5 == 0 && StdDraw.isKeyPressed(KeyEvent.VK_UP)) {
    levelSwitch = new Elements[34][21];
    for (int x = 33; x >= 0; x--) {
     for (int y = 20; y >= 0; y--) {
      try {
       if (y < 20) {
        levelSwitch[x][y + 1] = Level[x][y];
        levelSwitch[x][y + 1].y++;
       }
      } catch (NullPointerException e) {
      }
     }
    }
    Level = levelSwitch;
   }
   // Column 33 elements have no slot to the right and are dropped.
   if (time % 5 == 0 && StdDraw.isKeyPressed(KeyEvent.VK_RIGHT)) {
    levelSwitch = new Elements[34][21];
    for (int x = 33; x >= 0; x--) {
     for (int y = 20; y >= 0; y--) {
      try {
       if (x < 33) {
        levelSwitch[x + 1][y] = Level[x][y];
        levelSwitch[x + 1][y].x++;
       }
      } catch (NullPointerException e) {
      }
     }
    }
    Level = levelSwitch;
   }
   if (StdDraw.isKeyPressed(KeyEvent.VK_1)) {
    spawnType = 1;
   }
   if (StdDraw.isKeyPressed(KeyEvent.VK_2)) {
    spawnType = 2;
   }
   if (StdDraw.isKeyPressed(KeyEvent.VK_3)) {
    spawnType = 3;
   }
   if (StdDraw.isKeyPressed(KeyEvent.VK_4)) {
    spawnType = 4;
   }
   if (StdDraw.isKeyPressed(KeyEvent.VK_5)) {
    spawnType = 5;
   }   
   if (StdDraw.isKeyPressed(KeyEvent.VK_0)) {
    spawnType = 0;
   }
   // The mouse position is rounded to the nearest cell and bounds-checked before any write, so
   // clicks on the toolbar row do nothing. For example, (3.4, 20.6) rounds to (3, 21) and fails
   // the y < 21 test. Holding the button repaints every cell it passes over.
   if (StdDraw.mousePressed() && (int)Math.round(StdDraw.mouseX()) >= 0 && (int)Math.round(StdDraw.mouseX()) < 34 && (int)Math.round(StdDraw.mouseY()) >= 0 && (int)Math.round(StdDraw.mouseY()) < 21) {
    switch(spawnType) {
     case 0: Level[(int)Math.round(StdDraw.mouseX())][(int)Math.round(StdDraw.mouseY())] = null;
      break;
     case 1: Level[(int)Math.round(StdDraw.mouseX())][(int)Math.round(StdDraw.mouseY())] = new Wall((int)Math.round(StdDraw.mouseX()), (int)Math.round(StdDraw.mouseY()));
     break;
     case 2: Level[(int)Math.round(StdDraw.mouseX())][(int)Math.round(StdDraw.mouseY())] = new Arrow((int)Math.round(StdDraw.mouseX()), (int)Math.round(StdDraw.mouseY()));
     break;
     case 3: Level[(int)Math.round(StdDraw.mouseX())][(int)Math.round(StdDraw.mouseY())] = new Portal((int)Math.round(StdDraw.mouseX()), (int)Math.round(StdDraw.mouseY()));
     break;
     case 4: Level[(int)Math.round(StdDraw.mouseX())][(int)Math.round(StdDraw.mouseY())] = new Diamond((int)Math.round(StdDraw.mouseX()), (int)Math.round(StdDraw.mouseY()));
     break;
    case 5: Level[(int)Math.round(StdDraw.mouseX())][(int)Math.round(StdDraw.mouseY())] = new Player((int)Math.round(StdDraw.mouseX()), (int)Math.round(StdDraw.mouseY()));
    break;
    }
   }
   // Resetting switcher to 7 allows at most one shift every seven frames. Empty or off-grid cells
   // fall into the catch and are ignored.
   if (StdDraw.isKeyPressed(KeyEvent.VK_SPACE) && switcher == 0) {
    switcher = 7;
    try {
    Level[(int)Math.round(StdDraw.mouseX())][(int)Math.round(StdDraw.mouseY())].shift();
    } catch(NullPointerException | ArrayIndexOutOfBoundsException e) {}
   }
   // Setting launched to 100 stops a held T key from starting another process for 100 frames.
   if (StdDraw.isKeyPressed(KeyEvent.VK_T) && launched == 0) {
    Process proc = Runtime.getRuntime().exec("java -jar Inertia.jar");
    proc.getInputStream().close();
    proc.getErrorStream().close();
    launched = 100;
   }
   if (StdDraw.isKeyPressed(KeyEvent.VK_G) && genned == 0) {
    // Construction is retried until the no-argument Random_Gen constructor returns without
    // throwing. The Random_Gen(1) value gives gen a definite assignment and is always replaced
    // before getLevel is called.
    Random_Gen gen = new Random_Gen(1);
    Boolean didItWork;
    do {
     didItWork = true;
     try {
      gen = new Random_Gen();
     } catch (Exception e) { didItWork = false; }
    } while (!didItWork);
    Level = gen.getLevel();
    genned = 10;
   }
   // Prints the grid row by row from y = 0 as nested braces of out() codes, with 0 for empty
   // cells. For example, a row holding only a portal at x = 2 starts {0, 0, 5, 0. There is no
   // cooldown, so a held O prints once per frame.
   if (StdDraw.isKeyPressed(KeyEvent.VK_O)) {
    System.out.print("\n{");
    for (int y = 0; y < 21; y++) {
     System.out.print("{");
     for (int x = 0; x < 34; x++) {
      try {
       System.out.print(Level[x][y].out());
      } catch (NullPointerException e) {
       System.out.print("0");
      }
      if (x != 33) System.out.print(", ");
     }
     System.out.print("}");
     if (y != 20) System.out.print(",\n");
    }
    System.out.print("}\n");
   }
  }
 }
}
