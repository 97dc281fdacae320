// Stand-in for ML Kit's internal builder of the zzfe annotation.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.lang.annotation.Annotation;

public final class zzfa {
    private int tag;

    public zzfa zza(int tag) {
        this.tag = tag;
        return this;
    }

    public zzfe zzb() {
        int built = tag;
        return new zzfe() {
            @Override
            public int zza() {
                return built;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return zzfe.class;
            }
        };
    }
}
