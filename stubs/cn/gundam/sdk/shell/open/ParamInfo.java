/*
 * Stand-in for the shell library's ParamInfo: the game's own parameters, put into SDKParams
 * under "gameParams".
 */
package cn.gundam.sdk.shell.open;

public class ParamInfo {
}
