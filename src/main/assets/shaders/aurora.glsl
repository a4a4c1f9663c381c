uniform sampler2D u20;
uniform vec3 u33;
uniform float u40;
void main() {
	gl_FragColor = texture2D(s0, t + vec2(0.0, u33.x)) * texture2D(u20, t + vec2(u33.y, 0.0)) * u40;
}
