/*
 * Implements the RC4 stream cipher: a key of 5 to 255 characters is turned into a 256-entry
 * permutation, which then produces a keystream XORed byte by byte with the data. Because XOR with
 * the same keystream undoes itself, crypt serves both directions, and decrypt and encrypt each
 * build a fresh instance from the key string and call it. Each crypt call rebuilds the
 * permutation, so every call starts the keystream from its beginning.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

/**
 * RC4加密类
 */
public class RC4 {

	public static ChangeQuickRedirect changeQuickRedirect;
    private static final int SBOX_LENGTH = 256;
    
    private static final int KEY_MIN_LENGTH = 5;
    
    /**
     * Overwritten by setKey, which the constructor calls before the instance can be used.
     */
    private byte[] key = new byte[255];

    private RC4(String keystr) throws InvalidKeyException{
        setKey(keystr);
    }
    
    public static byte[] decrypt(byte[] data, String keystr) throws InvalidKeyException 
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, keystr}, null, changeQuickRedirect, true, 74628, new Class[]{byte[].class, String.class}, byte[].class);
        if(result.isSupported) {
            return (byte[]) result.result;
        }
        RC4 rc4 = new RC4(keystr);
        return rc4.crypt(data);
    }


    /**
     * Key scheduling starts from the identity permutation 0..255. For each position i, index moves
     * forward by the current entry plus the key byte at i modulo the key length, then the two
     * entries are swapped. The & 0xff keeps index in 0..255 even for negative bytes: with index 0,
     * sbox[0] 0 and key byte -1, index becomes (0 + 0 - 1) & 0xff = 255. Swaps only reorder
     * entries, so sbox stays a permutation of 0..255.
     */
    private int[] initSBox(byte[] key)
    {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 74630, new Class[]{byte[].class}, int[].class);
        if(result.isSupported) {
            return (int[]) result.result;
        }
        int[] sbox = new int[SBOX_LENGTH];
        for(int i = 0; i < 256; i++) 
        {
            sbox[i] = i;
        }
        int index = 0;
        for(int i = 0; i < 256; i++) 
        {
            index = (index + sbox[i] + key[i % key.length]) & 0xff;
            index %= SBOX_LENGTH;
            swap(i, index, sbox);
        }
        return sbox;
    }

    private void swap(int i, int j, int[] sbox)
    {
        int temp = sbox[i];
        sbox[i] = sbox[j];
        sbox[j] = temp;
    }


    /**
     * Makes one keystream value per input byte: a steps by one, b moves by sbox[a], the two
     * entries are swapped, and the entry at (sbox[a] + sbox[b]) mod 256 is XORed into the byte.
     * Output has the input's length; an empty array gives an empty array, and null throws
     * NullPointerException at data.length.
     */
    public byte[] crypt(byte[] data)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 74629, new Class[]{byte[].class}, byte[].class);
        if(result.isSupported) {
            return (byte[]) result.result;
        }
        int a = 0;
        int b = 0;
        int[] sbox = initSBox(key);
        
        byte[] out = new byte[data.length];
        for(int i = 0; i < data.length; i++) 
        {
            a = (a + 1) % SBOX_LENGTH;
            b = (b + sbox[a]) % SBOX_LENGTH;
            swap(a, b, sbox);
            int rand = sbox[(sbox[a] + sbox[b]) % SBOX_LENGTH];
            out[i] = (byte)(data[i] ^ rand);
        }
        return out;
    }
    
    /**
     * Uses only keystr: a new instance is built for it, and this instance's own key plays no part.
     */
    public byte[] encrypt(byte[] data, String keystr)throws InvalidKeyException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, keystr}, this, changeQuickRedirect, false, 74627, new Class[]{byte[].class, String.class}, byte[].class);
        if(result.isSupported) {
            return (byte[]) result.result;
        }
        RC4 rc4 = new RC4(keystr);
        return rc4.crypt(data);
    }
    
    /**
     * Accepts keys of 5 to 255 characters and throws the unchecked InvalidKeyException otherwise;
     * a null keystr throws NullPointerException. getBytes uses the platform default charset, so
     * the stored byte count can differ from the character count.
     */
    public void setKey(String keystr) throws InvalidKeyException
    {
        if(PatchProxy.proxy(new Object[]{keystr}, this, changeQuickRedirect, false, 74631, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (keystr.length() < KEY_MIN_LENGTH || keystr.length() >= SBOX_LENGTH)
            throw new InvalidKeyException(Util.d(""));
        
        key = keystr.getBytes();
    }
    
    /**
     * Unchecked, so callers need not declare or catch it; it is a different type from
     * java.security.InvalidKeyException.
     */
    public static class InvalidKeyException extends RuntimeException{
        private static final long serialVersionUID = -2412232436238451574L;

        public InvalidKeyException(String errMsg) {
            super(errMsg);
        }
    }
	
}
