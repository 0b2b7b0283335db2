/*
 * Cell element that paints nothing but keeps the wall type string from Elements.
 */
package telrovio;

public class Air extends Elements {

    Air(int xTemp, int yTemp) {
        super(xTemp, yTemp);
    }

    public void draw() {
    }

}
