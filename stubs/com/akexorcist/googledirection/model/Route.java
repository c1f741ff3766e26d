// Stand-in for the googledirection library's Route: a list of legs.
package com.akexorcist.googledirection.model;

import java.util.List;

public final class Route {
    private final List<Leg> legs;
    public Route(List<Leg> legs) { this.legs = legs; }
    public List<Leg> getLegList() { return legs; }
}
