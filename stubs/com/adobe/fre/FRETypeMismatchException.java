// Stand-in for the AIR runtime (see README).
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
