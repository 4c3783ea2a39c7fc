package com.dalreno.tyhk.entity;

/**
 * Body of verification/get; no caller reads a member of it.
 */
public class VerificationEntity {
}
