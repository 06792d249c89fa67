/*
 * Empty class with no fields or methods.
 */
package com.rennovan.touch.settings.home.back.button.util.common;

public class Placeholder
{
}
