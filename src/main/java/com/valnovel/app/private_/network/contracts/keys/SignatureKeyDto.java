/*
 * Holds a signature key read from JSON: salt and token strings plus an algorithm value that can
 * arrive either as a number or as a name. getAlgorithm resolves that value to an AlgorithmDtoType.
 */
package com.valnovel.app.private_.network.contracts.keys;

import com.google.gson.annotations.SerializedName;

public class SignatureKeyDto {
    public String salt;
    public String token;
    public enum KeyServerDtoType
    {
        ;
        public Integer type;
        KeyServerDtoType(int i) { this.type = i; }
    }
    public enum AlgorithmDtoType
    {
        hmacSha1(1),
        hmacSha256(2);
        public Integer type;
        AlgorithmDtoType (int i) { this.type = i; }
    }

    /**
     * This field is typed as Object because Gson yields a Double for a JSON number and a String
     * for a JSON string.
     */
    @SerializedName("algorithm")
    public Object algorithm;

    public AlgorithmDtoType getAlgorithm()
    {
        for (AlgorithmDtoType alg : AlgorithmDtoType.values())
        {
            // A numeric 2.0 matches hmacSha256 by its type code, and the string "hmacSha1" matches
            // hmacSha1 by its constant name.
            if (algorithm.getClass().getSuperclass().equals(Number.class) && (alg.type.intValue() == ((Double) algorithm).doubleValue()))
                return alg;
            else if (alg.name().equals(algorithm))
                return alg;
        }
        throw new ArrayIndexOutOfBoundsException("algorithm");
    }
}
