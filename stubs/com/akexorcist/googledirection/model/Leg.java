// Stand-in for the googledirection library's Leg: a list of steps.
package com.akexorcist.googledirection.model;

import java.util.List;

public final class Leg {
    private final List<Step> steps;
    public Leg(List<Step> steps) { this.steps = steps; }
    public List<Step> getStepList() { return steps; }
}
