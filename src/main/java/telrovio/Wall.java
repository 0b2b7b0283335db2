/*
 * Draws a wall tile at its grid position. The picture is chosen from which of its four neighbours
 * in TelroVio.Level have a type string equal to "1\n0". The four flags cover every combination, so
 * one of sixteen pictures is chosen. The constructor only passes the coordinates to Elements.
 */
package telrovio;

import edu.princeton.cs.introcs.StdDraw;

public class Wall extends Elements{
    @Override
    public int out(){
        // Every wall returns the same constant, whatever its position or neighbours.
        return 6;
    }

    Wall(int xTemp, int yTemp){
        super(xTemp, yTemp);
    }



    //determine every case from surrounding types when being output
    @Override
    public void draw(){
        // For a wall at x 0, x-1 is -1 and the index throws, so left is false.
        Boolean left;
        // Neighbours come from TelroVio.Level; empty or off-grid neighbours count as
        // absent.
        try{ left = (TelroVio.Level[x-1][y].type().equals("1\n0"));}
        catch(NullPointerException | ArrayIndexOutOfBoundsException e) { left = false;}

        Boolean right;
        try{ right = (TelroVio.Level[x+1][y].type().equals("1\n0"));}
        catch(NullPointerException | ArrayIndexOutOfBoundsException e){ right = false;}
        Boolean down;
        try{ down = (TelroVio.Level[x][y-1].type().equals("1\n0"));}
        catch(NullPointerException | ArrayIndexOutOfBoundsException e){ down = false;}
        Boolean up;
        try{ up = (TelroVio.Level[x][y+1].type().equals("1\n0"));}
        catch(NullPointerException | ArrayIndexOutOfBoundsException e) { up = false;}

        //checks go from most to fewest neighbouring walls, in the order: left, right, down, up

        if (left && right && down && up){
            // Only the first matching branch draws, so a tile with three neighbours never reaches
            // the two-neighbour pictures.
            StdDraw.picture(x,y,"/telrovio/Wall/Surrounded.png");
        }
        else if (left && right && down ){
            StdDraw.picture(x,y, "/telrovio/Wall/Left Right Down.png");
        }
        else if (left && right && up){
            StdDraw.picture(x,y, "/telrovio/Wall/Left Right Up.png");
        }
        else if (left && down && up){
            StdDraw.picture(x,y, "/telrovio/Wall/Left Up Down.png");
        }
        else if (right && down && up){
            StdDraw.picture(x,y, "/telrovio/Wall/Up Right Down.png");
        }

        else if (left && right){
            StdDraw.picture(x,y, "/telrovio/Wall/Left Right.png");
        }
        else if (left && down){
            StdDraw.picture(x,y, "/telrovio/Wall/Left Down.png");
        }
        else if (left && up){
            // Example: only left and up set; every earlier test needs right or down, so this
            // branch is the first match.
            StdDraw.picture(x,y, "/telrovio/Wall/Left Up.png");
        }
        else if (right && down){
            StdDraw.picture(x,y, "/telrovio/Wall/Right Down.png");
        }
        else if (right && up){
            StdDraw.picture(x,y, "/telrovio/Wall/Right Up.png");
        }
        else if (down && up){
            StdDraw.picture(x,y, "/telrovio/Wall/Up Down.png");
        }

        else if (left){
            StdDraw.picture(x,y, "/telrovio/Wall/Left.png");
        }
        else if (right){
            StdDraw.picture(x,y, "/telrovio/Wall/Right.png");
        }
        else if (down){
            StdDraw.picture(x,y, "/telrovio/Wall/Down.png");
        }
        else if (up){
            StdDraw.picture(x,y, "/telrovio/Wall/Up.png");
        }
        else {
            // Reached when none of the four flags is set, such as a wall whose neighbours are all
            // empty or off the grid.
            StdDraw.picture(x,y, "/telrovio/Wall/Alone.png");
        }
        
    }
}
