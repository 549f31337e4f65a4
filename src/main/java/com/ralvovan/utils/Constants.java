/*
 * Integer status codes shared as plain constants: zero means success and every other outcome has
 * its own negative value. The values run in one unbroken sequence across two prefix groups, TCY
 * from -1 to -18 and LIC from -19 to -24.
 */
package com.ralvovan.utils;

public class Constants {
	public final static int TCY_SUCC =    0;
	public final static int TCY_FAIL =   -1;
	public final static int TCY_ERRO =   -2;
	public final static int TCY_PARA =   -3;
    public final static int TCY_EMPT =   -4;
    public final static int TCY_NOFP =   -5;
    public final static int TCY_NSAM =   -6;
    public final static int TCY_NMAT =   -7;
    public final static int TCY_NMEM =   -8;
    public final static int TCY_FLSH =   -9;
    public final static int TCY_NODV =  -10;
    public final static int TCY_TOLV =  -11;
	public final static int TCY_NSUP = -12;
	public final static int TCY_TMOT = -13;
	public final static int TCY_BUSY = -14;
	public final static int TCY_NLNK = -15;
	public final static int TCY_LESS = -16;
	public final static int TCY_CNCL = -17;
	public final static int TCY_FILE = -18;

	/**
	 * The LIC group continues the negative sequence instead of restarting it, so one int can carry
	 * a code from either group without overlap.
	 */
	public final static int LIC_NONE = -19 ;
	public final static int LIC_TMOT = -20 ;
	public final static int LIC_BIND = -21 ;
	public final static int LIC_DEAT = -22 ;
	public final static int LIC_NMCN = -23 ;
	public final static int LIC_DISK = -24 ;
}
