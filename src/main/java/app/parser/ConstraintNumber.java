package app.parser;

import androidx.constraintlayout.core.parser.CLElement;

public class ConstraintNumber extends CLElement {

    /**
     * NaN means the text has not been parsed yet. The first getFloat() or getInt() call caches its result
     * here, and later calls reuse it.
     */
    float value = Float.NaN;

    public ConstraintNumber(char[] content) {
        super(content);
    }

    @Override
    public float getFloat() {
        if (Float.isNaN(this.value)) {
            this.value = Float.parseFloat(content());
        }
        return this.value;
    }

    @Override
    protected String toJSON() {
        float number = getFloat();
        int whole = (int) number;
        // Whole values print without a fraction, so 3.0 gives "3" and 2.5 gives "2.5".
        if (whole == number) {
            return "" + whole;
        }
        return "" + number;
    }

    public int getInt() {
        if (Float.isNaN(this.value)) {
            this.value = Integer.parseInt(content());
        }
        return (int) this.value;
    }

    public static CLElement create(char[] content) {
        return new ConstraintNumber(content);
    }
}
