package com.netease.urs.modules.calculationverification;

/**
 * The puzzle kinds the server sets (Puzzle.hashFunc): hashes over increasing suffixes, chained
 * hashes, and repeated modular squaring.
 */
enum HashFunction {
    SEQ_HASHCASH,
    RECUR_HASHCASH,
    VDF_FUNCTION
}
