/*
 * Names four ad size options: Big, Medium, FullScreen and Custom.
 */
package app.ads;

public enum AdSize {
	Big,
	Medium,
	FullScreen,
	Custom;

}
