// Stand-in for Inertia, the game that plays the level the editor saves. It is not part of this
// project and is not rebuilt here: this only reads my_level in the editor's save format (a skipped
// first line, then x, y, type code and metadata for each tile) and shows how many tiles of each
// type code it read.
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Inertia {
 public static void main(String[] args) throws Exception {
  String text = "no my_level";
  if (new File("my_level").exists()) {
   Map<Integer, Integer> counts = new TreeMap<>();
   BufferedReader level = new BufferedReader(new FileReader("my_level"));
   level.readLine();
   while (level.readLine() != null) {
    level.readLine();
    counts.merge(Integer.parseInt(level.readLine()), 1, Integer::sum);
    level.readLine();
   }
   level.close();
   text = "my_level: tiles by type code " + counts;
  }
  System.out.println(text);
  JFrame frame = new JFrame("Inertia");
  frame.add(new JLabel(text));
  frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  frame.pack();
  frame.setVisible(true);
 }
}
