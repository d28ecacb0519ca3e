// Stand-in for ksoap2-android's SoapFault, which no registry here serves: the fault of a SOAP reply.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	public String faultcode;
	public String faultstring;
}
