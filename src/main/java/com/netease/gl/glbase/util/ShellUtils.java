/*
 * Runs one or more command strings by starting a shell process, writing each command to its
 * standard input followed by LINE_SEP, then writing one fixed final command and waiting for the
 * process to exit. Each public overload first asks the Robust patch hook for a replacement result.
 * If the hook gives none, the overload turns its input into a String array and hands it to the
 * three-argument array overload, which does the real work. The outcome is a CommandResult holding
 * the exit code and, when requested, the joined stdout and stderr text.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 描述：Shell相关工具类
 */
public final class ShellUtils {
    /**
     * Patch hook shared by the static methods here; when a patch is installed and supports a
     * method's ID, PatchProxy returns the patch's result instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor always throws, so the class is only usable through its static methods.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException(Util.d(""));
    }

    /** 行分隔符 */
    private static final String LINE_SEP = System.getProperty(StringDecrept.de(""));

    /**
     * 执行命令 - 单条命令，执行结果参数默认为true
     * @param command 命令
     * @return 执行结果
     */
    public static CommandResult execCmd(final String command, final boolean isRooted) {
        // Each overload sends its arguments to the patch hook under its own numeric ID, boxing
        // each boolean as a Byte of 1 or 0; the ID and Class array identify this exact signature
        // to the patch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{command, new Byte(isRooted ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 74667, new Class[]{String.class,
                        boolean.class}, CommandResult.class);
        if (result.isSupported) {
            return (CommandResult) result.result;
        }
        // Wraps the single command in a one-element array and asks for output messages.
        return execCmd(new String[]{command}, isRooted, true);
    }

    /**
     * 执行命令 - 单条命令，可设置执行结果的参数
     * @param command         命令
     * @param isNeedResultMsg 是否需要结果消息，如果为false，则返回的{@link CommandResult#successMsg}和
     *                        {@link CommandResult#errorMsg}为空字符串
     * @return 执行结果
     */
    public static CommandResult execCmd(final String command, final boolean isRooted, final boolean isNeedResultMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{command, new Byte(isRooted ? (byte) 1 : (byte) 0),
                new Byte(isNeedResultMsg ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 74670, new Class[]{String.class, boolean.class,
                        boolean.class}, CommandResult.class);
        if (result.isSupported) {
            return (CommandResult) result.result;
        }
        // Same wrapping as the two-argument form, but passes the caller's isNeedResultMsg through.
        return execCmd(new String[]{command}, isRooted, isNeedResultMsg);
    }

    /**
     * 执行命令 - 多条命令，执行结果参数默认为true
     * @param commands 命令列表
     * @return 执行结果
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRooted) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{commands, new Byte(isRooted ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 74668, new Class[]{List.class,
                        boolean.class}, CommandResult.class);
        if (result.isSupported) {
            return (CommandResult) result.result;
        }
        // A null list stays null, so the array overload returns its -1 result instead of this line
        // throwing; an empty list becomes an empty array with the same outcome.
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRooted, true);
    }

    /**
     * 执行命令 - 多条命令，可设置执行结果的参数
     * @param commands        命令列表
     * @param isNeedResultMsg 是否需要结果消息，如果为false，则返回的{@link CommandResult#successMsg}和
     *                        {@link CommandResult#errorMsg}为空字符串
     * @return 执行结果
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRooted,
                                        final boolean isNeedResultMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{commands, new Byte(isRooted ? (byte) 1 : (byte) 0),
                new Byte(isNeedResultMsg ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 74671, new Class[]{List.class, boolean.class,
                        boolean.class}, CommandResult.class);
        if (result.isSupported) {
            return (CommandResult) result.result;
        }
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRooted, isNeedResultMsg);
    }

    /**
     * 执行命令 - 多条命令，执行结果参数默认为true
     * @param commands 命令数组
     * @return 执行结果
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRooted) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{commands, new Byte(isRooted ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 74669, new Class[]{String[].class,
                        boolean.class}, CommandResult.class);
        if (result.isSupported) {
            return (CommandResult) result.result;
        }
        // Defaults isNeedResultMsg to true, matching the other two-argument overloads.
        return execCmd(commands, isRooted, true);
    }

    /**
     * 执行命令
     * @param commands        命令数组
     * @param isRooted        是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息，如果为false，则返回的{@link CommandResult#successMsg}和
     *                        {@link CommandResult#errorMsg}为空字符串
     * @return 执行结果
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRooted, final boolean isNeedResultMsg) {
        // Charset name used to decode both output streams; it is fetched before the patch check,
        // so it is read even when a patch answers.
        String encoding = Util.d("");
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{commands, new Byte(isRooted ? (byte) 1 : (byte) 0),
                new Byte(isNeedResultMsg ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 74672, new Class[]{String[].class,
                        boolean.class, boolean.class}, CommandResult.class);
        if (patchResult.isSupported) {
            return (CommandResult) patchResult.result;
        }
        // Stays -1 when there is nothing to run, or when an exception happens before waitFor sets
        // the exit code.
        int result = -1;
        // Null or empty input returns at once without starting a process, carrying empty messages.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, "", "");
        }
        Process process = null;
        BufferedReader errorResult = null;
        BufferedReader successResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // The program started depends on isRooted; commands are not passed as arguments but
            // fed to it line by line through its stdin.
            process = Runtime.getRuntime().exec(isRooted ? Util.d("") : Util.d(""));
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so {"ls", null} writes only one command line.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes(LINE_SEP);
                os.flush();
            }
            // After the list, one fixed command plus LINE_SEP is written before the method blocks
            // on the process.
            os.writeBytes(Util.d("") + LINE_SEP);
            os.flush();
            // Blocks until the process ends; its exit status becomes the result code.
            result = process.waitFor();
            // When messages are not wanted, both builders stay null and the result carries empty
            // strings.
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), encoding)
                );
                errorResult = new BufferedReader(
                        new InputStreamReader(process.getErrorStream(), encoding)
                );
                String line;
                // The first line is appended bare and each later line after LINE_SEP, so output
                // lines "a" and "b" give "a" + LINE_SEP + "b" with no trailing separator, and no
                // output gives an empty string; stderr is joined the same way below.
                if ((line = successResult.readLine()) != null) {
                    successMsg.append(line);
                    while ((line = successResult.readLine()) != null) {
                        successMsg.append(LINE_SEP).append(line);
                    }
                }
                if ((line = errorResult.readLine()) != null) {
                    errorMsg.append(line);
                    while ((line = errorResult.readLine()) != null) {
                        errorMsg.append(LINE_SEP).append(line);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so one failing close does not skip the others;
            // the process is destroyed last.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Null builders become empty strings, so successMsg and errorMsg in the returned object
        // are not null on this path.
        return new CommandResult(
                result,
                successMsg == null ? "" : successMsg.toString(),
                errorMsg == null ? "" : errorMsg.toString()
        );
    }

    /**
     * 返回的命令结果
     */
    public static class CommandResult {
        /**
         * Patch hook for this class's toString.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /** 结果码，-1表示错误 **/
        public int    result;
        /** 成功的消息 **/
        public String successMsg;
        /** 错误的消息 **/
        public String errorMsg;

        /**
         * Stores the three values as given, without checks.
         */
        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override public String toString() {
            // Instance call: the hook receives this as the receiver and false as the static flag.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 74673, new Class[]{}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Joins fixed labels with the code and both messages; a null message prints as "null".
            return Util.d("") + this.result + Util.d("") + successMsg +
                    Util.d("") + errorMsg;
        }
    }
}
