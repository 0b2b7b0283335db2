package telrovio;

import java.util.LinkedList;
import java.util.Random;

import edu.princeton.cs.introcs.StdDraw;

/**
 * Builds a random 34 by 21 level by walking a stepper that lays walls where its moves end, may add
 * up to three portal pairs, and ends on a diamond.
 */
public class Random_Gen {

    enum direction {LEFT, RIGHT, UP, DOWN}

    /**
     * Plain mutable x/y pair in grid units; it holds no bounds check, so values of -1, 34 or 21
     * can appear.
     */
    private class Coords {
        public int x;
        public int y;

        public Coords(int xTemp, int yTemp) {
            x = xTemp;
            y = yTemp;
        }
    }

    //for all functions, (0,0) is in the bottom left corner
    Elements[][] level = new Elements[34][21];
    /**
     * Counts down from 3 as portal pairs are placed and also sets each pair's colour, so it must
     * be set before the stepper runs.
     */
    int portalsLeft = 3;


    Random gen = new Random();
    Stepper stepper;

    /**
     * The start tile is x 1..32, y 1..19 because nextInt(n) gives 0..n-1, so no border column or
     * row is ever the start.
     */
    Random_Gen(){

        //Create the stepper, it is what takes the steps that generate the level,
        //with a 1 N wall around the borders
        stepper = new Stepper(gen.nextInt(32) + 1, gen.nextInt(19) + 1);
        //choose a wall to spawn in, one that doesnt go off screen
        Wall wall;
        // The start tile is inside the border, so the first side rolled is always on the grid.
        do {
            wall = firstWall(stepper.x,stepper.y);
        } while (wall.x < 0 || wall.x > 33 || wall.y < 0 || wall.y > 20);
        level[wall.x][wall.y] = wall;
        //this is jank but it works


        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        stepper.step();
        // The diamond goes on whatever tile the stepper stands on after its 84 steps, replacing
        // what was there.
        level[stepper.x][stepper.y] = new Diamond(stepper.x,stepper.y);

    }
    

    public Elements[][] getLevel(){

        for(int x = 33; x>=0; x--){
            for(int y = 20; y>=0; y--){
                // Empty tiles throw on type(), and the catch skips them; the array returned is the
                // same one this generator keeps writing to.
                try {
                    if (level[x][y].type().equals("killme")) {
                        level[x][y] = null;
                    }
                }catch(Exception e){
                    //dont care
                }
            }
        }


        return level;
    }

    /**
     * The stepper stays null here, so debugDraw cannot be called on this instance.
     */
    Random_Gen(int garbage){
        //builds a generator without running the stepper
    }

    public Wall firstWall(int startX, int startY){
        switch(gen.nextInt(4)){
            case 0:
                return new Wall(startX + 1,startY);
            case 1:
                return new Wall(startX - 1,startY);
            case 2:
                return new Wall(startX,startY + 1);
            case 3:
                return new Wall(startX,startY - 1);

        }
        // Only reached if the switch matched no case; Java needs a return after a switch on an
        // int.
        return new Wall(startX,startY - 1);
    }



    private class Stepper {
        public Coords firstCoords;

        direction dir;
        int distance;
        private int x;
        private int y;


        Stepper(int xTemp, int yTemp) {
            x = xTemp;
            y = yTemp;
            level[x][y] = new Marker(x,y);
            firstCoords = new Coords(x,y);
            // The start tile ends up holding the Player, and firstCoords keeps its position for
            // debugDraw.
            level[x][y] = new Player(x,y);


        }


        direction reverse(direction d){

            switch (d) {

                case LEFT:
                    return direction.RIGHT;
                case RIGHT:
                    return direction.LEFT;
                case UP:
                    return direction.DOWN;
                //(case DOWN)
                default:
                    return direction.UP;
            }
        }

        //needs to prevent running into the same portal bc it is dumb

        //1:portal, 2:wall
        private int lastPlaced = 2;
        private int movesSincePlaced = 0;

        public void step(){

            if(movesSincePlaced > 0){movesSincePlaced--;}
            // After a portal the old direction is kept, so the walk carries on the same way from
            // the jump point.
            if(lastPlaced == 2){dir = randomDirection();}

            //direction is random


            //distance to move is random, before clipping the edge
            distance = gen.nextInt(distanceToEdge(x,y,dir));


            // nextInt needs a positive bound, so the roll above needs the stepper not to face the
            // border it stands on; x=10 facing RIGHT gives 0..22.
            Boolean notWall = true;


            //it either collides with a wall or moves distance into open space
            while (distance > 0 && notWall){


                try{
                    // Only an exact Wall class blocks the move; any other tile lets the stepper
                    // through.
                    notWall = level[coordsInDirection(x,y,dir).x][coordsInDirection(x,y,dir).y].getClass() != Wall.class;}
                catch(NullPointerException e){notWall = true;} // empty tile is not a wall


                if(notWall) {move(dir);}

                // Distance drops on every pass, so a portal jump or arrow turn still uses up the
                // same budget.
                distance--;


                // About 1 in 15 per tile moved, and only once the countdown from the last
                // placement has run out.
                if (portalsLeft > 0 && gen.nextInt(15) == 14 && movesSincePlaced == 0) {
                    portalList.add(new Portal(x,y));

                    //creates portal at current location
                    level[x][y] = new Portal(x, y);

                    //changes portal to matching color of the amount of portals left
                    for(int i = 0; i < portalsLeft; i++){
                        // Each pair is shifted portalsLeft times, so the three pairs get 3, 2 and
                        // 1 shifts and end up different colours.
                        level[x][y].shift();
                        portalList.getLast().shift();
                    };


                    //creates the second portal in a random location, then moves it then changes it to the same color
                    //in order to ensure colors match
                    x = gen.nextInt(32) + 1;
                    y = gen.nextInt(19) + 1;
                    portalList.add(new Portal(x,y));

                    level[x][y] = new Portal(x, y);

                    for(int i = 0; i < portalsLeft; i++){
                        level[x][y].shift();
                        portalList.getLast().shift();
                    };


                    //diminishes the amount of portals left

                    portalsLeft--;

                    // A new distance is rolled from the jump point, still in the old direction.
                    distance = gen.nextInt(distanceToEdge(x,y,dir));

                    lastPlaced = 1;
                    // Four means portals stay blocked until four more steps have started, since
                    // step() takes one off at its start.
                    movesSincePlaced = 4;
                }
            }


            //a wall is placed in the empty tile ahead of where the move ended;
            //an empty tile throws here and the catch places the wall
            try{
                if(level[coordsInDirection(x,y,dir).x][coordsInDirection(x,y,dir).y].getClass() == null){
                    level[coordsInDirection(x,y,dir).x][coordsInDirection(x,y,dir).y] = new Wall(coordsInDirection(x,y,dir).x, coordsInDirection(x,y,dir).y);

                lastPlaced = 2;
                movesSincePlaced = 4;}
            } catch (NullPointerException e){
                level[coordsInDirection(x,y,dir).x][coordsInDirection(x,y,dir).y] = new Wall(coordsInDirection(x,y,dir).x, coordsInDirection(x,y,dir).y);
                // Each new wall restarts the countdown as well.
                lastPlaced = 2;
                movesSincePlaced = 4;
            }

        }



        //moves object in direction
        private void move(direction d){

            Coords c = coordsInDirection(x,y,d);
            x = c.x;
            y = c.y;

            // An empty tile throws on getClass and gets a Marker, so the path shows every open
            // tile walked; occupied tiles are kept.
            try{
                //portals

                if(level[x][y].getClass() == Portal.class){
                    // The stepper lands on the partner portal itself, and the arrow check below
                    // then reads that tile.
                    Coords goTo = findOtherPortal(x,y);
                    x = goTo.x;
                    y = goTo.y;

                }


                //arrows
                if(level[x][y].getClass() == Arrow.class){
                    dir = arrowDirection(x,y);


                }


            } catch (NullPointerException e){
                //marker
                level[x][y] = new Marker(x,y);
            }

        }


    }

    //portals need to be generate outside of stepper
    LinkedList<Portal> portalList = new LinkedList<>();

    /**
     * Reads the number after the first two characters of type(); anything but 0, 1 or 2 means
     * DOWN, and a non-numeric suffix throws NumberFormatException.
     */
    direction arrowDirection(int x, int y){

        int dir = Integer.parseInt(level[x][y].type().substring(2));
        //right up left down
        switch(dir){
            case 0:
                return direction.RIGHT;
            case 1:
                return direction.UP;
            case 2:
                return direction.LEFT;

            //case 3: down
            default:
                return direction.DOWN;
        }

    }

    /**
     * Returns the first other portal in list order whose colour number matches, or (0,0) if none
     * does.
     */
    Coords findOtherPortal(int x, int y){

        //finds what color the portal is and doesnt care if out of bounds bc that wont be able to happen in this program
        int color = Integer.parseInt(level[x][y].type().substring(2));


        for (Portal p : portalList){
            if (Integer.parseInt(p.type().substring(2)) == color && (p.x != x || p.y != y)){
                return new Coords(p.x,p.y);
            }
        }
        return new Coords(0,0);
    }

    //how far the tile is from the edge in direction d
    int distanceToEdge(int x, int y, direction d){
        // Tiles left before the last index; x=5 facing RIGHT gives 33-5=28.
        switch (d) {

            case LEFT:
                return x;

            case RIGHT:
                return 33 - x;

            case DOWN:
                return y;

            //(case up)
            default:
                return 20 - y;

        }
    }


    //spits out a random direction
    direction randomDirection(){
        switch(gen.nextInt(4)){
            case 0:
                //left
                return direction.LEFT;

            case 1:
                //right
                return direction.RIGHT;

            case 2:
                //up
                return direction.UP;

            //(case 3) down
            default:
                //down
                return direction.DOWN;
        }

    }

    //returns coordinates for the tile in a direction from an x and y
    Coords coordsInDirection(int x, int y, direction d){
        // Callers must handle results off the 34 by 21 grid.
        switch (d) {

            case LEFT:
                return new Coords(x-1,y);

            case RIGHT:
                return new Coords(x+1,y);

            case UP:
                return new Coords(x,y+1);

            //(case down)
            default:
                return new Coords(x,y-1);

        }

    }

    //DEBUG DRAW
    public void debugDraw(){

        // Red marks where the stepper is now, green where it started.
        StdDraw.setPenColor(StdDraw.RED);

        StdDraw.circle(stepper.x, stepper.y, 0.5);
        StdDraw.setPenColor(StdDraw.GREEN);

        StdDraw.circle(stepper.firstCoords.x, stepper.firstCoords.y, 0.5);

        for(int x = 0; x < 34; x++){
            for(int y = 0; y < 21; y++){

                try{
                    level[x][y].draw();
                }catch (NullPointerException e){
                    //empty tile, nothing to draw
                };

            }
        }
    }


}
