/*
 * The name the app's code uses for Volley's error (com.android.volley.VolleyError); it hands on to
 * the real Volley jar, com.mcxiaoke.volley:library.
 */
package com.android.volley;

public class aa extends VolleyError {
    public aa(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
