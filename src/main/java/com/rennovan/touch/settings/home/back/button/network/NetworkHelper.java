/*
 * Final class with no fields or methods; it holds nothing.
 */
package com.rennovan.touch.settings.home.back.button.network;

public final class NetworkHelper {}
