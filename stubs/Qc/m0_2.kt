// Stand-in for kotlinx.coroutines' standalone coroutine job under its R8 name Qc.m0_2 (what launch returns).
package Qc

import kotlinx.coroutines.Job

class m0_2(job: Job) : f0_2(job)
