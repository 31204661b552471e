#!/usr/bin/env python3
"""Copies src/main/java into target/staged-java, less the files and folders that left-out.txt names.

kotlinc and javac compile the staged copy only (pom.xml), so a left-out file is neither compiled
nor found on the source path by a file that is. left-out.txt: one path a line, relative to
src/main/java (a file, or a folder for all below it); '#' starts a comment.
"""
import os, shutil, sys

src, out, listing = sys.argv[1], sys.argv[2], sys.argv[3]
left_out = set()
for line in open(listing, encoding='utf-8'):
    line = line.split('#', 1)[0].strip().rstrip('/')
    if line:
        if not os.path.exists(os.path.join(src, line)):
            print('stage_sources.py: warning: %s names %s, which is not in %s' % (listing, line, src))
        left_out.add(line)
shutil.rmtree(out, ignore_errors=True)
kept = 0
for root, dirs, files in os.walk(src):
    rel = os.path.relpath(root, src)
    rel = '' if rel == '.' else rel
    dirs[:] = [d for d in dirs if os.path.join(rel, d) not in left_out]
    for f in files:
        p = os.path.join(rel, f)
        if p in left_out or not f.endswith(('.java', '.kt')):
            continue
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        shutil.copy2(os.path.join(src, p), os.path.join(out, p))
        kept += 1
print('stage_sources.py: %d source files staged, %d entries left out' % (kept, len(left_out)))
