/*
 * Tells ActionScript that the extension is available by returning Boolean true; the result is null
 * only if the runtime refuses to create the object on this thread.
 */
package com.tornera.googleplay.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/** Cette fonction devrait toujours renvoyer "true".
 */
public class isSupported implements FREFunction{

	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		FREObject object = null;
		try {
			
			object = FREObject.newObject(true);
		
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return object;
	}
}
