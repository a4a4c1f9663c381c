precision mediump float;
uniform sampler2D s0;
varying vec2 t;
