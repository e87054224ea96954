/*
 * Stand-in for the AppLovin ad SDK (com.applovin.b.a, an ad). The stand-in never has one to give.
 */
package com.applovin.b;

public interface a {
}
