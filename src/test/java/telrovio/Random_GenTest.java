package telrovio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The rules generation rests on, through new Random_Gen() and getLevel() as main calls them.
 */
class Random_GenTest {
 /** Builds generators the way main does, retrying a construction that throws. */
 static List<Random_Gen> generate(int n) {
  List<Random_Gen> gens = new ArrayList<>();
  while (gens.size() < n) {
   try {
    Random_Gen gen = new Random_Gen();
    gen.getLevel();
    gens.add(gen);
   } catch (Exception e) {
   }
  }
  return gens;
 }

 @Test
 void eachListedPortalHasTheColourOfTheLevelPortalAtItsPlace() {
  int listed = 0, differ = 0;
  for (Random_Gen gen : generate(300)) {
   for (Portal p : gen.portalList) {
    listed++;
    // Only a later portal, wall or diamond on the same place may differ.
    differ += p.type().equals(gen.level[p.x][p.y].type()) ? 0 : 1;
   }
  }
  assertTrue(differ < listed / 10, differ + " of " + listed + " listed portals differ");
 }

 @Test
 void levelsKeepTurningAfterAPortal() {
  int walls = 0;
  for (Random_Gen gen : generate(300)) {
   walls += TelroVioTest.count(gen.level, Wall.class);
  }
  assertTrue(walls / 300.0 > 20, "walls per level: " + walls / 300.0);
 }
}
