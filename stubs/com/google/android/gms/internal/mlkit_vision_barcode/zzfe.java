// Stand-in for ML Kit's internal option annotation: it carries one tag.
package com.google.android.gms.internal.mlkit_vision_barcode;

public @interface zzfe {
    int zza();
}
