/*
 * Has the same JSON shape as SignatureKeyDto, with salt, token and an algorithm that is either a
 * number or a name. getAlgorithm resolves that value against SignatureKeyDto's enum, so both
 * versions give callers the same type.
 */
package com.valnovel.app.private_.network.contracts.keys;

import com.google.gson.annotations.SerializedName;

public class SignatureKeyV3Dto {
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

    @SerializedName("algorithm")
    public Object algorithm;

    public SignatureKeyDto.AlgorithmDtoType getAlgorithm()
    {
        // Values are taken from SignatureKeyDto.AlgorithmDtoType, not from the nested enum
        // declared in this class.
        for (SignatureKeyDto.AlgorithmDtoType alg : SignatureKeyDto.AlgorithmDtoType.values())
        {
            if (algorithm.getClass().getSuperclass().equals(Number.class) && (alg.type.intValue() == ((Double) algorithm).doubleValue()))
                return alg;
            else if (alg.name().equals(algorithm))
                return alg;
        }
        // Reached when neither a numeric code nor a name matches, for example a number other than
        // 1 or 2.
        throw new ArrayIndexOutOfBoundsException("algorithm");
    }
}
