package com.tornera.googleplay.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base for extension functions: call forwards straight to androidFunc, so subclasses override only
 * androidFunc. By default ActionScript receives null.
 */
public class AndroidFunction implements FREFunction{
	
	/** En dérivant de cette classe pour votre fonction AS3, il vous suffit d'implémenter cette méthode au lieu de call.
	 * 
	 * @param context L'objet FREContext associé à cette fonction
	 * @param args Les arguments passés dans la fonction AS3
	 * @return L'objet FREObject contenant la valeur à retourner à l'appelant Actionscript
	 */
	protected FREObject androidFunc(FREContext context, FREObject[] args){
		return null;
	}

	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		return this.androidFunc(ctx, passedArgs);
	}

}
