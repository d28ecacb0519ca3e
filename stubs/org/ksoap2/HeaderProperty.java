// Stand-in for ksoap2-android's HeaderProperty, which no registry here serves: only a field type in Global.
package org.ksoap2;

public class HeaderProperty {
}
