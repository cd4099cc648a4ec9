/*
 * Holds the package's custom C2D_MESSAGE permission name as a constant.
 */
package dorbelor.com.advancedsilentmode;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "dorbelor.com.advancedsilentmode.permission.C2D_MESSAGE";
	}
}
