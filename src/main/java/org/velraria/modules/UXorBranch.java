package org.velraria.modules;

import org.velraria.XorBranchType;

/**
 * An XOR branch of a diagram: its type (a XorBranchType ordinal), the chance of the True type as
 * a fraction, and its condition expression.
 */
public class UXorBranch {
    private int xorBranchType;
    private double probability;
    private String expression = "";

    /**
     * The type names in ordinal order, so a combo index is a XorBranchType ordinal.
     */
    public static String[] getXorBranchTypeNames() {
        XorBranchType[] types = XorBranchType.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
        return names;
    }

    public int getXorBranchType() {
        return xorBranchType;
    }

    public void setXorBranchType(int xorBranchType) {
        this.xorBranchType = xorBranchType;
    }

    public double getProbability() {
        return probability;
    }

    public void setProbability(double probability) {
        this.probability = probability;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
