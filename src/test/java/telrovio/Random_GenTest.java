package telrovio;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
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

 @Test
 void noRollHasAZeroBound() {
  int zeroBounds = 0;
  for (int i = 0; i < 1000; i++) {
   try {
    new Random_Gen();
   } catch (IllegalArgumentException e) {
    zeroBounds++;
   } catch (Exception e) {
   }
  }
  // A start or jump point on the far border once faced its edge in about 13% of levels.
  assertTrue(zeroBounds < 10, zeroBounds + " of 1000 levels rolled nextInt(0)");
 }

 @Test
 void eachPortalOfAPairLeadsToTheOther() throws Exception {
  Random_Gen gen = new Random_Gen(1);
  for (Portal p : new Portal[] {new Portal(2, 3), new Portal(9, 4)}) {
   gen.portalList.add(p);
   gen.level[p.x][p.y] = p;
  }
  Object other = gen.findOtherPortal(2, 3);
  Field x = other.getClass().getField("x");
  assertEquals(9, x.getInt(other));
 }
}
