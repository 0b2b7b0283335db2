/*
 * Runs the editor's main on a daemon thread, finds its JFrame, and drives it by calling that
 * window's key, mouse and motion listeners directly. Progress is judged by waiting on
 * TelroVio.time, a counter that rises while main runs, and by reading the static TelroVio.Level
 * grid that each test replaces with an empty one. One editor instance is shared by every test, so
 * a held key or button is always released before a test ends. An existing my_level is moved aside
 * for the run and put back afterward, because the S and L tests write that file.
 */
package telrovio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import javax.swing.JFrame;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs TelroVio.main as the user does and drives it through the listeners of StdDraw's window.
 */
class TelroVioTest {
 static final Path LEVEL = Path.of("my_level");
 static final Path KEPT = Path.of("target/my_level.kept");
 static Thread editor;
 static JFrame frame;
 static Component label;

 @BeforeAll
 static void start() throws Exception {
  // The user's own my_level is kept under target so the tests' saves cannot overwrite it; restore
  // moves it back after deleting the test file.
  if (Files.exists(LEVEL)) {
   Files.move(LEVEL, KEPT, StandardCopyOption.REPLACE_EXISTING);
  }
  // main throws checked exceptions, so they are rethrown unchecked inside the Runnable.
  editor = new Thread(() -> {
   try {
    TelroVio.main(new String[0]);
   } catch (Exception e) {
    throw new RuntimeException(e);
   }
  });
  // A daemon thread lets the JVM exit after the tests even though the editor keeps running.
  editor.setDaemon(true);
  editor.start();
  // Waiting for a few ticks gives main time to open its window before the frames are searched.
  waitFor(() -> TelroVio.time > 2);
  for (Frame f : Frame.getFrames()) {
   if (f instanceof JFrame && f.getKeyListeners().length > 0) {
    frame = (JFrame) f;
   }
  }
  // Mouse events go to the content pane, whose listeners are taken here.
  label = frame.getContentPane();
 }

 @AfterAll
 static void restore() throws Exception {
  Files.deleteIfExists(LEVEL);
  if (Files.exists(KEPT)) {
   Files.move(KEPT, LEVEL);
  }
 }

 @BeforeEach
 void emptyGrid() {
  // 34 by 21 matches the grid coordinates the tests use, x from 0 to 33 and y from 0 to 20.
  TelroVio.Level = new Elements[34][21];
 }

 /**
  * Polls every millisecond and fails the test after ten seconds.
  */
 static void waitFor(BooleanSupplier done) throws InterruptedException {
  long end = System.currentTimeMillis() + 10000;
  while (!done.getAsBoolean()) {
   assertTrue(System.currentTimeMillis() < end, "timed out");
   Thread.sleep(1);
  }
 }

 static void frames(int n) throws InterruptedException {
  int end = TelroVio.time + n;
  waitFor(() -> TelroVio.time >= end);
 }

 /** Holds a key down until done holds, then lets it go. */
 static void hold(int code, BooleanSupplier done) throws InterruptedException {
  // The release is sent in finally so a timeout cannot leave the key down for the next test.
  for (KeyListener l : frame.getKeyListeners()) {
   l.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
  }
  try {
   waitFor(done);
  } finally {
   for (KeyListener l : frame.getKeyListeners()) {
    l.keyReleased(new KeyEvent(frame, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
   }
  }
 }

 static void pick(int code) throws InterruptedException {
  int end = TelroVio.time + 2;
  hold(code, () -> TelroVio.time >= end);
 }

 /** A mouse event at the grid point (x, y), turned into pixels by the scales main sets. */
 static MouseEvent mouse(int id, double x, double y) {
  // Maps x from -1.7 to 35.7 onto 1020 pixels and y from 22.05 down to -1.05 onto 630 pixels,
  // about 27.27 pixels per unit; for example (6, 11) gives (210, 301).
  int px = (int) Math.round((x + 1.7) * 1020 / 37.4);
  int py = (int) Math.round((22.05 - y) * 630 / 23.1);
  return new MouseEvent(label, id, 0, 0, px, py, 1, false, MouseEvent.BUTTON1);
 }

 static void moveTo(int x, int y) throws InterruptedException {
  for (MouseMotionListener l : label.getMouseMotionListeners()) {
   l.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, x, y));
  }
  // Two ticks let the editor see the new cursor place before a key is sent.
  frames(2);
 }

 /** Presses the button in the lower left part of cell (x, y) until done holds. */
 static void press(int x, int y, BooleanSupplier done) throws InterruptedException {
  for (MouseListener l : label.getMouseListeners()) {
   l.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x - 0.4, y - 0.4));
  }
  try {
   waitFor(done);
  } finally {
   for (MouseListener l : label.getMouseListeners()) {
    l.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, x - 0.4, y - 0.4));
   }
  }
 }

 @Test
 void keysPickWhatTheMousePlacesAndZeroErases() throws Exception {
  Class<?>[] kinds = {Wall.class, Arrow.class, Portal.class, Diamond.class, Player.class};
  for (int i = 0; i < kinds.length; i++) {
   Class<?> kind = kinds[i];
   // VK_1 to VK_5 select wall, arrow, portal, diamond and player in turn; VK_0 selects erasing.
   pick(KeyEvent.VK_1 + i);
   press(6, 11, () -> kind.isInstance(TelroVio.Level[6][11]));
   assertEquals(6, TelroVio.Level[6][11].x);
   assertEquals(11, TelroVio.Level[6][11].y);
  }
  pick(KeyEvent.VK_0);
  press(6, 11, () -> TelroVio.Level[6][11] == null);
 }

 @Test
 void spaceTurnsAnArrowAndRecoloursAPortal() throws Exception {
  TelroVio.Level[3][4] = new Arrow(3, 4);
  TelroVio.Level[8][4] = new Portal(8, 4);
  moveTo(3, 4);
  hold(KeyEvent.VK_SPACE, () -> !TelroVio.Level[3][4].type().equals("2\n0"));
  // The hold stops as soon as the type changes, and the assertion checks it moved exactly one
  // step, from 0 to 1.
  assertEquals("2\n1", TelroVio.Level[3][4].type());
  moveTo(8, 4);
  hold(KeyEvent.VK_SPACE, () -> !TelroVio.Level[8][4].type().equals("3\n0"));
  assertEquals("3\n1", TelroVio.Level[8][4].type());
 }

 @Test
 void arrowKeysScrollTheTilesAndTheirCoordinates() throws Exception {
  // Each row holds a key and the expected signs of the change in x and in y.
  int[][] moves = {{KeyEvent.VK_RIGHT, 1, 0}, {KeyEvent.VK_UP, 0, 1}, {KeyEvent.VK_LEFT, -1, 0}, {KeyEvent.VK_DOWN, 0, -1}};
  Wall wall = new Wall(10, 10);
  TelroVio.Level[10][10] = wall;
  for (int[] move : moves) {
   int x = wall.x, y = wall.y;
   hold(move[0], () -> wall.x != x || wall.y != y);
   frames(2);
   assertEquals(move[1], Integer.signum(wall.x - x));
   assertEquals(move[2], Integer.signum(wall.y - y));
   // The tile's own coordinates and its slot in the array must move together.
   assertSame(wall, TelroVio.Level[wall.x][wall.y]);
  }
 }

 @Test
 void sSavesEveryTileInOrder() throws Exception {
  // Deleting first lets the file's appearance signal that the save has happened.
  Files.deleteIfExists(LEVEL);
  TelroVio.Level[1][2] = new Wall(1, 2);
  TelroVio.Level[3][0] = new Arrow(3, 0);
  TelroVio.Level[3][0].change(1);
  hold(KeyEvent.VK_S, () -> Files.exists(LEVEL));
  frames(2);
  // After a one-space first line, each tile writes x, y, type code and metadata; the wall at (1,2)
  // comes before the arrow at (3,0), so tiles are saved column by column.
  assertEquals(" \n1\n2\n1\n0\n3\n0\n2\n1\n", Files.readString(LEVEL));
 }

 @Test
 void lLoadsTilesWithTheirShiftsAndAnEmptyLevel() throws Exception {
  // Four tiles: (0,0) type 1, (2,5) type 2 with metadata 3, (7,20) type 3 with metadata 2 and
  // (33,1) type 4; the last one's arrival shows loading finished.
  Files.writeString(LEVEL, " \n0\n0\n1\n0\n2\n5\n2\n3\n7\n20\n3\n2\n33\n1\n4\n0\n");
  hold(KeyEvent.VK_L, () -> TelroVio.Level[33][1] != null);
  frames(2);
  assertInstanceOf(Wall.class, TelroVio.Level[0][0]);
  assertEquals("2\n3", TelroVio.Level[2][5].type());
  assertEquals("3\n2", TelroVio.Level[7][20].type());
  assertInstanceOf(Diamond.class, TelroVio.Level[33][1]);

  // A file holding only the first line must empty the grid without stopping the editor thread.
  Files.writeString(LEVEL, " \n");
  hold(KeyEvent.VK_L, () -> TelroVio.Level[0][0] == null);
  frames(5);
  assertTrue(editor.isAlive());
  assertEquals(0, count(TelroVio.Level, Elements.class));
 }

 static int count(Elements[][] level, Class<?> kind) {
  int n = 0;
  for (Elements[] column : level) {
   for (Elements e : column) {
    // Empty cells count zero because isInstance is false for null.
    n += kind.isInstance(e) ? 1 : 0;
   }
  }
  return n;
 }

 @Test
 void gFillsTheGridWithAPlayerADiamondAndWalls() throws Exception {
  // The diamond or a portal may land on the player's start, so G is held until a level keeps it.
  hold(KeyEvent.VK_G, () -> count(TelroVio.Level, Player.class) == 1);
  Elements[][] level = TelroVio.Level;
  assertEquals(1, count(level, Diamond.class));
  assertTrue(count(level, Wall.class) > 0);
  assertEquals(0, count(level, Marker.class));
 }

 @Test
 void oPrintsTheGridAsNestedBracesRowZeroFirst() throws Exception {
  TelroVio.Level[0][0] = new Wall(0, 0);
  TelroVio.Level[2][0] = new Arrow(2, 0);
  TelroVio.Level[33][20] = new Portal(33, 20);
  PrintStream out = System.out;
  ByteArrayOutputStream printed = new ByteArrayOutputStream();
  // Output is captured with autoflush so the polling sees the printed text as it is written.
  System.setOut(new PrintStream(printed, true));
  try {
   hold(KeyEvent.VK_O, () -> printed.toString().contains("}}\n"));
  } finally {
   System.setOut(out);
  }
  String grid = printed.toString();
  grid = grid.substring(0, grid.indexOf("}}\n") + 3);
  // Splitting on ",\n" gives one row per y; here the wall prints as 6, the arrow as 1, the portal
  // as 5 and each empty cell as 0.
  String[] rows = grid.split(",\n");
  assertEquals(21, rows.length);
  assertTrue(rows[0].startsWith("\n{{6, 0, 1, 0, 0,"), rows[0]);
  assertTrue(rows[20].endsWith(", 0, 5}}\n"), rows[20]);
 }

 @Test
 void tStartsInertiaOnceWhileHeld() throws Exception {
  int end = TelroVio.time + 30;
  hold(KeyEvent.VK_T, () -> TelroVio.time >= end);
  // Exactly one child process running Inertia.jar after thirty held ticks shows a held T does not
  // launch again; they are destroyed before the assertion so none outlive a failure.
  List<ProcessHandle> games = ProcessHandle.current().children()
    .filter(p -> p.info().commandLine().orElse("").contains("-jar Inertia.jar"))
    .collect(Collectors.toList());
  games.forEach(ProcessHandle::destroy);
  assertEquals(1, games.size());
 }
}
