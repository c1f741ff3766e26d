// Stand-in for the googledirection library's DirectionConverter: steps to polyline options.
package com.akexorcist.googledirection.util;

import android.content.Context;
import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public final class DirectionConverter {
    private DirectionConverter() {}

    /** One line per step, start to end, in the transit width (dp) and colour (all steps drive). */
    public static ArrayList<PolylineOptions> createTransitPolyline(
            Context context, List<Step> steps,
            int transitWidth, int transitColor, int walkingWidth, int walkingColor) {
        float density = context.getResources().getDisplayMetrics().density;
        ArrayList<PolylineOptions> lines = new ArrayList<>();
        for (Step step : steps) {
            // walkingWidth and walkingColor are never used, while the library applies them to
            // walking steps.
            lines.add(new PolylineOptions().add(step.getStartLocation(), step.getEndLocation())
                    .width(transitWidth * density).color(transitColor));
        }
        return lines;
    }
}
